/*
 * Builds a table indexed by Vibe.Type ordinal that maps STICKER to 1, GIF to 2 and WALLPAPER to 3,
 * leaving 0 for every other constant; a NoSuchFieldError for an absent constant is swallowed so
 * its slot stays 0.
 */
package vibes.ui;

import com.qualeren.sdk.Vibe;

public abstract class VibeTypeSwitchMap {
    public static final int[] $SwitchMap$com$mocha$sdk$Vibe$Type;

    static {
        int[] iArr = new int[Vibe.Type.values().length];
        try {
            iArr[Vibe.Type.STICKER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Vibe.Type.GIF.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[Vibe.Type.WALLPAPER.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$mocha$sdk$Vibe$Type = iArr;
    }
}
