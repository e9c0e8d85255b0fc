// Stand-in for Google's User Messaging Platform (consent SDK). No consent message is configured
// for this app, so no form is required: the listener is told at once that the (absent) form was
// dismissed without error, as the real SDK does when consent is not required.
package com.google.android.ump;

import android.app.Activity;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static void loadAndShowConsentFormIfRequired(
            Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    /** No privacy options form is configured either: it is dismissed at once. */
    public static void showPrivacyOptionsForm(
            Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
