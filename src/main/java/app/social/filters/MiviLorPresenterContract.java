package app.social.filters;

import app.analytics.ScreenEvent;
import app.keyboard.core.Screen;

/**
 * The social hub as a keyboard screen: the navigator shows it (attach) and hides it (detach).
 */
public interface MiviLorPresenterContract extends Screen {
    void attach();

    void detach();

    ScreenEvent getAnalytics();

    @Override
    default void onShow() {
        attach();
    }

    @Override
    default void onHide() {
        detach();
    }

    @Override
    default ScreenEvent getAnalyticsScreen() {
        return getAnalytics();
    }
}
