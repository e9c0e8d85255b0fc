/*
 * Forwards tracker calls to a shared AnalyticsLogger: errors and events become log calls, and user
 * attributes are written into the logger's concurrent attribute map. The logger field must be
 * assigned before any method runs; each of the three methods throws an uninitialized-property
 * exception when it is still null. Null attribute values are stored as NullMarker.value instead,
 * because a ConcurrentHashMap rejects null values.
 */
package app.di;

import app.tracking.AnalyticsEvent;
import app.tracking.AnalyticsTracker;

import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import values.NullMarker;

public final class LoggerAnalyticsTracker implements AnalyticsTracker {
    public AnalyticsLogger logger;
    @Override
    public final void logError(Throwable exception) {
        AnalyticsLogger modelDependencyProvider = this.logger;
        if (modelDependencyProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logger");
            throw null;
        }
        // An exception without a message, such as a bare NullPointerException, is logged with this
        // fixed text instead of null.
        String message = exception.getMessage();
        if (message == null) {
            message = "Error occurred";
        }
        // The priority 6 equals Android's Log.ERROR constant, and errors carry an empty attribute
        // map rather than custom attributes.
        AnalyticsLogger.log(modelDependencyProvider, 6, message, exception, MapsKt.emptyMap());
    }

    @Override
    public final void logEvent(AnalyticsEvent event) {
        AnalyticsLogger modelDependencyProvider = this.logger;
        if (modelDependencyProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logger");
            throw null;
        }
        // The event's own priority is passed through unchanged, and the throwable slot is null
        // because events carry no exception.
        int priority = event.priority;
        String message = event.message;
        LinkedHashMap customAttributes = event.attributes;
        // A null message or attribute map throws here, before anything reaches the logger.
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(customAttributes, "attributes");
        AnalyticsLogger.log(modelDependencyProvider, priority, message, null, customAttributes);
    }

    @Override
    public final void setUserAttribute(String key, String str) {
        AnalyticsLogger modelDependencyProvider = this.logger;
        if (key.equals("user_id")) {
            if (modelDependencyProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("logger");
                throw null;
            }
            // The user id is also stored under the keyboard user id key.
            ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) modelDependencyProvider.attributes;
            // The same value, or the same marker when str is null, is written under both keys, so
            // after this call user_id and kb_uid hold equal entries.
            concurrentHashMap.put(key, str == null ? NullMarker.value : str);
            concurrentHashMap.put("kb_uid", str == null ? NullMarker.value : str);
            return;
        }
        if (modelDependencyProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logger");
            throw null;
        }
        ((ConcurrentHashMap) modelDependencyProvider.attributes).put(key, str == null ? NullMarker.value : str);
    }
}
