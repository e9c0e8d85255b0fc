package app.buttons;

import app.keyboard.core.ButtonBase;
import app.keyboard.core.Navigator;

import com.qualeren.keyboard.R;
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsContract;

import dagger.Lazy;

import kotlin.jvm.internal.Intrinsics;

/**
 * The toolbar's settings button: a tap opens the in-keyboard settings screen in the keys' place
 * (the abc button of its bar closes it). The presenter is built on the first tap; it marks the
 * button visible (active) while its screen shows, and gives it a back action (the toolbar runs
 * it instead of onAction) while a sub-list shows.
 */
public final class SettingsButton extends ButtonBase {
    public final Lazy presenter;
    public final Navigator navigator;

    public SettingsButton(Lazy presenter, Navigator navigator) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.presenter = presenter;
        this.navigator = navigator;
        // As the toolbar's other buttons: scrollOffset is drawn as the icon, badgeCount is the
        // title's string in the expanded buttons.
        this.title = "settings";
        setBadgeCount(R.string.settings_button_title);
        setScrollOffset(R.drawable.ic_toolbar_settings);
    }

    @Override
    public void onAction() {
        SettingsContract.Presenter screen = (SettingsContract.Presenter) presenter.get();
        screen.setButton(this);
        navigator.pushScreen(screen);
    }
}
