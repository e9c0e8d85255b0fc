package app.consent;

import androidx.fragment.app.FragmentManager;

import com.calsara.keyboard.features.mainApp.MainAppActivity;

/**
 * Holds one activity reference for the holder's lifetime.
 */
public final class ActivityHolder implements FragmentManager.OnBackStackChangedListener {
    public final MainAppActivity activity;

    public ActivityHolder(MainAppActivity mainAppActivity) {
        this.activity = mainAppActivity;
    }

    /** A screen came or went: the bottom navigation follows the screen now shown. */
    @Override
    public final void onBackStackChanged() {
        this.activity.syncBottomNavSelection();
    }
}
