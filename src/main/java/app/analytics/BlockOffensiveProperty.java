package app.analytics;

import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValues;

/**
 * Property reference reading SettingsValues.mBlockPotentiallyOffensive. Use the shared INSTANCE
 * rather than new objects.
 */
public final class BlockOffensiveProperty extends mb.q_2 {
    public static final BlockOffensiveProperty INSTANCE;

    public BlockOffensiveProperty(String name, String signature) {
        super(name, signature);
    }

    public Object get(Object let) {
        return Boolean.valueOf(((SettingsValues)let).mBlockPotentiallyOffensive);
    }

    static {
        INSTANCE = new BlockOffensiveProperty("mBlockPotentiallyOffensive", "getMBlockPotentiallyOffensive()Z");
    }
}
