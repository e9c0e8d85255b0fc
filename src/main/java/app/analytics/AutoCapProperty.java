/*
 * A Kotlin property reference to SettingsValues.mAutoCap, used through the singleton INSTANCE.
 */
package app.analytics;

import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValues;

public final class AutoCapProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final AutoCapProperty INSTANCE;

    public AutoCapProperty(String name, String signature) {
        super(SettingsValues.class, name, signature, 0);
    }

    /**
     * Casts the receiver and boxes the boolean field.
     */
    public Object get(Object let) {
        return Boolean.valueOf(((SettingsValues)let).mAutoCap);
    }

    static {
        INSTANCE = new AutoCapProperty("mAutoCap", "getMAutoCap()Z");
    }
}
