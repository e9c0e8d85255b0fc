package app.analytics;

import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValues;

/**
 * Property reference reading SettingsValues.mVibrateOn. Use the shared INSTANCE rather than new
 * objects.
 */
public final class VibrateOnProperty extends mb.q_2 {
    public static final VibrateOnProperty INSTANCE;

    public VibrateOnProperty(String name, String signature) {
        super(name, signature);
    }

    public Object get(Object let) {
        return Boolean.valueOf(((SettingsValues)let).mVibrateOn);
    }

    static {
        INSTANCE = new VibrateOnProperty("mVibrateOn", "getMVibrateOn()Z");
    }
}
