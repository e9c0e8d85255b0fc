/*
 * Zero-argument function returning the part of the vibe's id after its last slash, for example
 * "a/b/c" gives "c".
 */
package com.qualeren.sdk;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VibeIdSuffix extends Lambda implements Function0 {
    public final Vibe vibe;

    public VibeIdSuffix(Vibe vibe) {
        super(0);
        this.vibe = vibe;
    }

    @Override // lb.Function0
    public final Object invoke() {
        // An id with no slash comes back whole, and one ending in a slash gives an empty string.
        return (String) CollectionsKt.last(StringsKt.split(this.vibe.getId(), new String[]{"/"}, false, 0));
    }
}
