package app.locale;

import android.os.Build;

import app.adapter.ComponentHolder;
import compat.LegacyLocaleSource;

/**
 * Chooses the LocaleSource once, when the class loads: ComponentHolder on API 24 and above,
 * LegacyLocaleSource below.
 */
public abstract class LocaleRegistry {
    public static final LocaleSource provider;
    
    static {
        if (Build.VERSION.SDK_INT >= 24) {
            provider = new ComponentHolder();
        } else {
            provider = new LegacyLocaleSource();
        }
    }
}
