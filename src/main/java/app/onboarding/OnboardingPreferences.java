package app.onboarding;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingPreferences {
    public final SharedPreferences prefs;

    public OnboardingPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefs = context.getSharedPreferences("onBoardingFinished", Context.MODE_PRIVATE);
    }

    public final boolean isDataCollectionAsked() {
        // Reads false until a value has been stored.
        return this.prefs.getBoolean("asked_about_data_collection", false);
    }

    /** Whether the consent step was answered (the success screen sends the user back otherwise). */
    public final boolean isConsentComplete() {
        return isDataCollectionAsked();
    }

    public final boolean isDataSharingAccepted() {
        // Defaults to true, so sharing counts as accepted until a false value is stored.
        return this.prefs.getBoolean("user_accepted_third_party_data_sharing", true);
    }

    /** Whether the keyboard's activation (onboarding) finished, as startup.ActivationConfig reads it. */
    public final boolean isActivated() {
        return this.prefs.getBoolean("activation_completed", false);
    }
}
