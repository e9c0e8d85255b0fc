/*
 * Maps the strings sticker, gif and wallpaper to Vibe.Type values, and throws
 * IllegalArgumentException for null or any other string.
 */
package com.qualeren.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class VibeTypeParser {
    public static Vibe.Type parseVibeType(String str) {
        if (str != null) {
            // The hash only narrows the candidate and equals confirms it, so another string with a
            // matching hash still reaches the throw. Matching is case-sensitive.
            int hashCode = str.hashCode();
            if (hashCode != -1890252483) {
                if (hashCode != 102340) {
                    if (hashCode == 1474694658 && str.equals("wallpaper")) {
                        return Vibe.Type.WALLPAPER;
                    }
                } else if (str.equals("gif")) {
                    return Vibe.Type.GIF;
                }
            } else if (str.equals("sticker")) {
                return Vibe.Type.STICKER;
            }
        }
        throw new IllegalArgumentException(Intrinsics.stringPlus("Unknown vibe type: ", str));
    }
}
