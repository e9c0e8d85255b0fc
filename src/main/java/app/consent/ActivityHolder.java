package app.consent;

import com.calsara.keyboard.features.mainApp.MainAppActivity;

/**
 * Holds one activity reference for the holder's lifetime.
 */
public final class ActivityHolder {
    public final MainAppActivity activity;

    public ActivityHolder(MainAppActivity mainAppActivity) {
        this.activity = mainAppActivity;
    }
}
