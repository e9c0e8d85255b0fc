package com.dramerio.redrawkeyboard.analytics;

import android.app.Application;
import android.support.annotation.Keep;

import com.localytics.android.Localytics;

import java.util.Map;

/**
 * Kept through code shrinking because Tag Manager creates custom tag providers by class name.
 */
@Keep
public class LocalyticsTagProvider implements
        com.google.android.gms.tagmanager.CustomTagProvider,
        TagEventHelper.EventTracker,
        TagEventHelper.ScreenTracker {

    private static final String TAG = LocalyticsTagProvider.class.getSimpleName();

    /**
     * Initialize Localytics integration with the given {@link Application}
     */
    public static void initialize(Application application) {
        Localytics.autoIntegrate(application);
    }

    /**
     * Called by Google Tag Manager; hands the tag parameters to this event and screen tracker
     *
     * @param params Map<String, Object> of event parameters
     */
    @Override
    public void execute(Map<String, Object> params) {
        TagEventHelper.dispatch(params, this, this, TAG);
    }

    @Override
    public void trackEvent(String eventName, Map<String, Object> attributes) {
        TagEventHelper.logEvent(TAG, eventName, attributes);
        // A session is opened before every event rather than once, so each tag is recorded inside
        // an open session.
        Localytics.openSession();
        // Attributes are turned into a string-to-string map before they are passed to Localytics.
        Localytics.tagEvent(eventName, TagEventHelper.toStringMap(attributes));
    }

    @Override
    public void trackScreen(String screenName) {
        TagEventHelper.logScreen(TAG, screenName);
        Localytics.openSession();
        Localytics.tagScreen(screenName);
    }
}
