package app.analytics;

import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValues;

/**
 * Property reference reading SettingsValues.mSoundOn. Use the shared INSTANCE rather than new
 * objects.
 */
public final class SoundOnProperty extends mb.q_2 {
    public static final SoundOnProperty INSTANCE;

    public SoundOnProperty(String name, String signature) {
        super(name, signature);
    }

    public Object get(Object let) {
        return Boolean.valueOf(((SettingsValues)let).mSoundOn);
    }

    static {
        INSTANCE = new SoundOnProperty("mSoundOn", "getMSoundOn()Z");
    }
}
