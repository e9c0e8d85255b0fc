package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The AI chat's small key-value store: the open chat topic (topic_id), the next message index
 * (message_index) and the registered network requests of the hourly limit.
 */
public final class LocalStorage {
    public static final String PREFERENCES_NAME = "jalbedor_text";

    public final SharedPreferences preferences;

    public LocalStorage(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public final SharedPreferences getSharedPreferences() {
        return this.preferences;
    }

    public final void setMessageIndex(int index) {
        this.preferences.edit().putInt("message_index", index).apply();
    }
}
