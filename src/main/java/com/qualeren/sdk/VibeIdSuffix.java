package com.qualeren.sdk;

import Cc.StringsKt;
import Za.CollectionsKt;

import lb.Function0;
import mb.Lambda;

/**
 * Reads the vibe's current id on every invoke; no result is cached.
 */
public final class VibeIdSuffix extends Lambda implements Function0 {
    public final Vibe vibe;

    public VibeIdSuffix(Vibe vibe) {
        super(0);
        this.vibe = vibe;
    }

    @Override // lb.Function0
    public final Object invoke() {
        return (String) CollectionsKt.F0(StringsKt.A0(this.vibe.getId(), new String[]{"/"}, 6));
    }
}
