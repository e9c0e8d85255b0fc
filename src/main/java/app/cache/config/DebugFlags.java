/*
 * Keeps global cache-debug values in static fields that the static block fills once: limit is
 * fixed at 25 and allowedTypes starts with one type.
 */
package app.cache.config;

import android.app.Application;

import java.util.ArrayList;

import app.settings.AppContext;
import app.settings.AppSettings;
import app.settings.CacheKeys;

public abstract class DebugFlags {
    public static final String tag = CacheKeys.tag;
    /**
     * These two are public and not final, so any caller can change them after the class has been
     * initialized.
     */
    public static boolean enabled;
    public static String[] allowedTypes;
    public static final int limit;

    static {
        // Reading these fields makes sure the owning classes are initialized first.
        ArrayList items = StickerPacksViewModel.items;
        AppSettings appSettings = AppSettings.INSTANCE;
        limit = 25;
        allowedTypes = new String[]{"video/mp4"};
        Application context = AppContext.application;
    }
}
