package app.di;

import collections.Defaults;

import com.qualeren.sdk.internal.framework.database.ModelDependencyProvider;

import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

import mb.j;

import tracking.AnalyticsEvent;
import tracking.AnalyticsTracker;

import values.NullMarker;

/**
 * Forwards errors, events and user attributes to the logger. Every method needs logger assigned
 * first; if it is unset, the call ends in a NullPointerException and nothing is logged.
 */
public final class LoggerAnalyticsTracker implements AnalyticsTracker {
    public ModelDependencyProvider logger;
    @Override
    public final void logError(Throwable exception) {
        ModelDependencyProvider modelDependencyProvider = this.logger;
        if (modelDependencyProvider == null) {
            j.m("logger");
            throw null;
        }
        String message = exception.getMessage();
        // A throwable with no message is logged under fixed text, so the log entry never has a
        // null message.
        if (message == null) {
            message = "Error occurred";
        }
        ModelDependencyProvider.log(modelDependencyProvider, 6, message, exception, Defaults.attributes);
    }

    @Override
    public final void logEvent(AnalyticsEvent event) {
        ModelDependencyProvider modelDependencyProvider = this.logger;
        if (modelDependencyProvider == null) {
            j.m("logger");
            throw null;
        }
        int priority = event.priority;
        String message = event.message;
        LinkedHashMap customAttributes = event.attributes;
        j.f(message, "message");
        j.f(customAttributes, "attributes");
        ModelDependencyProvider.log(modelDependencyProvider, priority, message, null, customAttributes);
    }

    @Override
    public final void setUserAttribute(String key, String str) {
        ModelDependencyProvider modelDependencyProvider = this.logger;
        // Only "user_id" is written under a second key. Every other key is stored once, under its
        // own name.
        if (key.equals("user_id")) {
            if (modelDependencyProvider == null) {
                j.m("logger");
                throw null;
            }
            // The user id is also stored under the keyboard user id key.
            ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) modelDependencyProvider.attributes;
            // A null value is stored as NullMarker.value because ConcurrentHashMap rejects null
            // values.
            concurrentHashMap.put(key, str == null ? NullMarker.value : str);
            concurrentHashMap.put("kb_uid", str == null ? NullMarker.value : str);
            return;
        }
        if (modelDependencyProvider == null) {
            j.m("logger");
            throw null;
        }
        ((ConcurrentHashMap) modelDependencyProvider.attributes).put(key, str == null ? NullMarker.value : str);
    }
}
