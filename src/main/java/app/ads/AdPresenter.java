package app.ads;

import android.view.View;

import kotlinx.coroutines.flow.StateFlow;

/**
 * An ad placement's presenter as the keyboard drives it: loadAd makes the ad's view, onShown runs
 * once that view is on screen, destroy lets it go. The status (an AdState) tells whether the load
 * failed.
 */
public interface AdPresenter {
    StateFlow getStatus();

    View getView();

    void onNetworkAvailable();

    void onShown();

    void loadAd();

    void destroy();
}
