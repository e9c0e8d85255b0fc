/*
 * Keeps the chat topic in SharedPreferences through LocalStorage: a topic id string and a running
 * message index. startNewTopic writes a random UUID as the id, resets the index to 0, and sends an
 * analytics event that carries the id as its session attribute. getTopicId and messageIndex read
 * these values and throw SessionClosedException, unchecked, when they are missing; messageIndex
 * also writes the counter back increased by one.
 */
package app.chat;

import android.content.SharedPreferences;

import app.analytics.Analytics;
import app.tracking.AnalyticsEvent;
import app.storage.LocalStorage;
import app.common.TimeProvider;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class TopicModel {
    public final LocalStorage localStorage;
    public final TimeProvider timeProvider;
    public final Analytics analytics;

    public TopicModel(LocalStorage localStorage, TimeProvider timeProvider, Analytics analytics) {
        Intrinsics.checkNotNullParameter(localStorage, "localStorage");
        Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.localStorage = localStorage;
        this.timeProvider = timeProvider;
        this.analytics = analytics;
    }

    public final String getTopicId() {
        try {
            String str = this.localStorage.preferences.getString("topic_id", null);
            if (str != null) {
                return str;
            }
            // A missing topic id means that no topic has been started yet.
            throw new SessionClosedException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final int messageIndex() {
        try {
            LocalStorage localStorage = this.localStorage;
            String str = "message_index";
            Integer num = null;
            if (localStorage.preferences.contains(str)) {
                num = Integer.valueOf(localStorage.preferences.getInt(str, 0));
            }
            if (num != null) {
                int intValue = num.intValue();
                // Post-increment: the caller receives the stored value, while the value plus one
                // is written back through LocalStorage.
                this.localStorage.setMessageIndex(intValue + 1);
                return intValue;
            }
            throw new SessionClosedException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void startNewTopic() {
        String uuid = UUID.randomUUID().toString();
        this.localStorage.setMessageIndex(0);
        LocalStorage localStorage = this.localStorage;
        SharedPreferences sharedPreferences = localStorage.preferences;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "sharedPreferences");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("topic_id", uuid);
        // apply() writes to disk asynchronously and does not wait for the write to finish.
        edit.apply();
        Intrinsics.checkNotNull(uuid);
        Analytics analytics = this.analytics;
        analytics.getClass();
        AnalyticsEvent event = new AnalyticsEvent("openai_start", 0);
        event.putAttribute("session_id", uuid);
        analytics.dispatch(event, false);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
