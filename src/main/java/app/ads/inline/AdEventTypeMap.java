/*
 * Builds a lookup table once, when the class loads. The table turns an ad event type's ordinal
 * into a small case number, from 1 for LOADED up to 9 for COMPLETED. Code elsewhere can then
 * switch on plain ints. Any type not listed keeps the array default of 0.
 */
package app.ads.inline;

import com.google.ads.interactivemedia.v3.api.AdEvent;

public abstract class AdEventTypeMap {
    public static final int[] $SwitchMap$com$google$ads$interactivemedia$v3$api$AdEvent$AdEventType;

    static {
        // The array is sized by the enum's constant count at runtime, so every ordinal that the
        // runtime enum has falls inside it.
        int[] map = new int[AdEvent.AdEventType.values().length];
        // Each assignment has its own try. A constant missing from the runtime enum then leaves
        // only its own slot at 0 and does not make class loading fail.
        try {
            map[AdEvent.AdEventType.LOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdEvent.AdEventType.CLICKED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdEvent.AdEventType.STARTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdEvent.AdEventType.RESUMED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdEvent.AdEventType.PAUSED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdEvent.AdEventType.FIRST_QUARTILE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdEvent.AdEventType.MIDPOINT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdEvent.AdEventType.THIRD_QUARTILE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdEvent.AdEventType.COMPLETED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$ads$interactivemedia$v3$api$AdEvent$AdEventType = map;
    }
}
