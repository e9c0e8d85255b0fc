/*
 * Zero-argument function that returns the URL of the vibe's first creative whose type is not
 * featured_image. It returns null when the vibe has no creative list or every creative is a
 * featured image.
 */
package com.qualeren.sdk;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VibeCreativeUrl extends Lambda implements Function0 {
    public final Vibe vibe;

    public VibeCreativeUrl(Vibe vibe) {
        super(0);
        this.vibe = vibe;
    }

    @Override // lb.Function0
    public final Object invoke() {
        Object creative;
        List<Vibe.Creative> creatives = this.vibe.getCreatives();
        if (creatives == null) {
            return null;
        }
        Iterator<Vibe.Creative> it = creatives.iterator();
        // Skips featured images and takes the first other creative.
        do {
            if (it.hasNext()) {
                creative = it.next();
            } else {
                // An exhausted iterator gives null, which also covers an empty list.
                creative = null;
                break;
            }
        } while (Intrinsics.areEqual(((Vibe.Creative) creative).getType(), "featured_image"));
        Vibe.Creative creative2 = (Vibe.Creative) creative;
        if (creative2 == null) {
            return null;
        }
        return creative2.getUrl();
    }
}
