package app.analytics;

import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValues;

/**
 * Property reference reading SettingsValues.mKeyPreviewPopupOn. Use the shared INSTANCE rather
 * than new objects.
 */
public final class KeyPreviewPopupOnProperty extends mb.q_2 {
    public static final KeyPreviewPopupOnProperty INSTANCE;

    public KeyPreviewPopupOnProperty(String name, String signature) {
        super(name, signature);
    }

    public Object get(Object let) {
        return Boolean.valueOf(((SettingsValues)let).mKeyPreviewPopupOn);
    }

    static {
        INSTANCE = new KeyPreviewPopupOnProperty("mKeyPreviewPopupOn", "getMKeyPreviewPopupOn()Z");
    }
}
