package app.analytics;

import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValues;

/**
 * Property reference reading SettingsValues.mAutoCorrectEnabled. Use the shared INSTANCE rather
 * than new objects.
 */
public final class AutoCorrectEnabledProperty extends mb.q_2 {
    public static final AutoCorrectEnabledProperty INSTANCE;

    public AutoCorrectEnabledProperty(String name, String signature) {
        super(name, signature);
    }

    public Object get(Object let) {
        return Boolean.valueOf(((SettingsValues)let).mAutoCorrectEnabled);
    }

    static {
        INSTANCE = new AutoCorrectEnabledProperty("mAutoCorrectEnabled", "getMAutoCorrectEnabled()Z");
    }
}
