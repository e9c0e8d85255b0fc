package fixitdi;

import android.content.Context;

import app.analytics.Analytics;
import app.chat.MessageRepository;
import app.fixit.PreferencesStore;
import com.qualeren.sdk.MochaSdkConfig;

import graph.FixItGraph;

/**
 * The builder of the fix-with-AI graph, written as Dagger generates one: the presenter sets the
 * bound instances, build() makes a graph over them.
 */
public final class FixItComponent {
    public PreferencesStore preferences;
    public MochaSdkConfig config;
    public MessageRepository messageRepository;
    public Context context;
    public Analytics analytics;

    public FixItGraph build() {
        if (preferences == null || config == null || messageRepository == null || context == null || analytics == null) {
            throw new IllegalStateException("FixItComponent: every instance must be set before build()");
        }
        return new FixItGraph(this);
    }
}
