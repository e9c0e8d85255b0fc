/*
 * A Kotlin property reference to SettingsValues.mUseDoubleSpacePeriod, shared through the
 * singleton INSTANCE.
 */
package app.analytics;

import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValues;

public final class DoubleSpacePeriodProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final DoubleSpacePeriodProperty INSTANCE;

    public DoubleSpacePeriodProperty(String name, String signature) {
        super(SettingsValues.class, name, signature, 0);
    }

    /**
     * The receiver must be a SettingsValues; the field's boolean is returned boxed.
     */
    public Object get(Object let) {
        return Boolean.valueOf(((SettingsValues)let).mUseDoubleSpacePeriod);
    }

    static {
        INSTANCE = new DoubleSpacePeriodProperty("mUseDoubleSpacePeriod", "getMUseDoubleSpacePeriod()Z");
    }
}
