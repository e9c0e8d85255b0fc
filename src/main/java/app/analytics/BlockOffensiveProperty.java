/*
 * A Kotlin property reference to SettingsValues.mBlockPotentiallyOffensive, shared through the
 * singleton INSTANCE.
 */
package app.analytics;

import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValues;

public final class BlockOffensiveProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final BlockOffensiveProperty INSTANCE;

    public BlockOffensiveProperty(String name, String signature) {
        super(SettingsValues.class, name, signature, 0);
    }

    /**
     * The receiver must be a SettingsValues; the field's boolean is returned boxed.
     */
    public Object get(Object let) {
        return Boolean.valueOf(((SettingsValues)let).mBlockPotentiallyOffensive);
    }

    static {
        INSTANCE = new BlockOffensiveProperty("mBlockPotentiallyOffensive", "getMBlockPotentiallyOffensive()Z");
    }
}
