package app.analytics;

import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValues;

/**
 * Property reference reading SettingsValues.mAutoCap. Use the shared INSTANCE.
 */
public final class AutoCapProperty extends mb.q_2 {
    public static final AutoCapProperty INSTANCE;

    public AutoCapProperty(String name, String signature) {
        super(name, signature);
    }

    /**
     * Casts its argument to SettingsValues and boxes the boolean.
     */
    public Object get(Object let) {
        return Boolean.valueOf(((SettingsValues)let).mAutoCap);
    }

    static {
        INSTANCE = new AutoCapProperty("mAutoCap", "getMAutoCap()Z");
    }
}
