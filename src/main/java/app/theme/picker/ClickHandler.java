/*
 * Handles clicks in the theme detail view, with action choosing the response. Action 1 is the
 * apply button: it logs an apply tap, saves the presenter's theme with its current border choice
 * in the repository and closes the view. Every other action only closes the view through
 * ThemeView.unbind. ThemeView.inflateBinding wires action 0 to the root, 1 to the apply button and
 * 2 to the image picker.
 */
package app.theme.picker;

import app.keyboard.theme.BrowserTabsStore;
import app.keyboard.theme.ThemeReference;
import app.theme2.ThemeRepository;

import android.view.View;

import reporting.ButtonEvents;

import kotlin.jvm.internal.Intrinsics;

import app.tracking.Analytics;
import app.tracking.AnalyticsEvent;

public final class ClickHandler implements View.OnClickListener {
    public final ThemeView owner;
    public final int action;

    public ClickHandler(ThemeView themeView, int i) {
        this.action = i;
        this.owner = themeView;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ThemeView themeView = this.owner;
                Intrinsics.checkNotNullParameter(themeView, "this$0");
                themeView.unbind();
                return;
            case 1:
                ThemeView themeView2 = this.owner;
                ThemePresenter themePresenter = themeView2.presenter;
                Analytics analytics2 = themePresenter.analytics;
                // buildEventParams throws when the presenter has no theme, so applying requires
                // applyTheme to have run; the tap is logged before the selection is saved.
                AnalyticsEvent createButtonTappedEvent = ButtonEvents.buttonTappedEvent("apply", themePresenter.buildEventParams());
                analytics2.dispatch(createButtonTappedEvent, false);
                BrowserTabsStore browserTabsStore = themePresenter.themesRepo;
                ThemeReference themeReference = themePresenter.theme;
                if (themeReference == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("theme");
                    throw null;
                } else {
                    boolean bordered = themePresenter.bordersEnabled;
                    ((ThemeRepository) browserTabsStore).selectTheme(themeReference, bordered);
                    // Null if the view was already unbound, in which case there is nothing to
                    // close.
                    ThemeView themeView3 = themePresenter.view;
                    if (themeView3 != null) {
                        themeView3.unbind();
                    }
                    return;
                }
            default:
                ThemeView themeView4 = this.owner;
                Intrinsics.checkNotNullParameter(themeView4, "this$0");
                themeView4.unbind();
        }
    }
}
