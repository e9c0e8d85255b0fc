/*
 * One-argument function that picks a field from a Vibe: kind 0 returns its rank, and any other
 * kind returns its name. The two shared instances cover both cases.
 */
package com.qualeren.sdk.vibes;

import com.qualeren.sdk.Vibe;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VibeSelector extends Lambda implements Function1 {
    public static final VibeSelector RANK_SELECTOR = new VibeSelector(1, 0);
    public static final VibeSelector NAME_SELECTOR = new VibeSelector(1, 1);
    public final int kind;

    public VibeSelector(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    // The input must be a Vibe; anything else fails the cast with a
                    // ClassCastException.
                    Vibe vibe = (Vibe) o;
                    return vibe.getRank();
                }
            default:
                {
                    Vibe vibe = (Vibe) o;
                    return vibe.getName();
                }
        }
    }
}
