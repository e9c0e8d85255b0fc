/*
 * A Kotlin property reference to SettingsValues.mSoundOn, used through the singleton INSTANCE.
 */
package app.analytics;

import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValues;

public final class SoundOnProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final SoundOnProperty INSTANCE;

    public SoundOnProperty(String name, String signature) {
        super(SettingsValues.class, name, signature, 0);
    }

    /**
     * Casts the receiver and boxes the boolean field.
     */
    public Object get(Object let) {
        return Boolean.valueOf(((SettingsValues)let).mSoundOn);
    }

    static {
        INSTANCE = new SoundOnProperty("mSoundOn", "getMSoundOn()Z");
    }
}
