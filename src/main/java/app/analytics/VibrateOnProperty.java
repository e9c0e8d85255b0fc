/*
 * A Kotlin property reference to SettingsValues.mVibrateOn, used through the singleton INSTANCE.
 */
package app.analytics;

import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValues;

public final class VibrateOnProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final VibrateOnProperty INSTANCE;

    public VibrateOnProperty(String name, String signature) {
        super(SettingsValues.class, name, signature, 0);
    }

    /**
     * Casts the receiver to SettingsValues and boxes the boolean field.
     */
    public Object get(Object let) {
        return Boolean.valueOf(((SettingsValues)let).mVibrateOn);
    }

    static {
        INSTANCE = new VibrateOnProperty("mVibrateOn", "getMVibrateOn()Z");
    }
}
