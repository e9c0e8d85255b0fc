/*
 * Holds the state of the keyboard's theme detail screen and pushes it into ThemeView. applyTheme
 * must run first: it stores the theme and view and sets the starting border choice, and the other
 * methods throw UninitializedPropertyAccessException while theme is unset. setBordersVisible,
 * getPreviewDrawable and updateApplyButton all depend on bordersEnabled. The apply button is
 * enabled only when the shown theme or border choice differs from what the repository has
 * selected. Methods that touch widgets do nothing once view is null, which ThemeView.unbind sets.
 */
package app.theme.picker;

import app.keyboard.theme.BrowserTabsStore;
import app.keyboard.theme.ThemeReference;
import app.theme2.ThemeRepository;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;



import androidx.core.graphics.ColorUtils;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.ScreenEvent;
import app.tracking.Analytics;

public final class ThemePresenter {
    public final Analytics analytics;
    public final BrowserTabsStore themesRepo;
    /**
     * Null until applyTheme and again after ThemeView.unbind; widget updates check it first.
     */
    public ThemeView view;
    public ThemeReference theme;
    public boolean trackingEnabled;
    /**
     * Border choice shown on screen; it can differ from the repository's saved flag until the
     * apply button saves it.
     */
    public boolean bordersEnabled;

    public ThemePresenter(BrowserTabsStore browserTabsStore, Analytics analytics) {
        Intrinsics.checkNotNullParameter(browserTabsStore, "themesRepo");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.themesRepo = browserTabsStore;
        this.analytics = analytics;
        this.trackingEnabled = true;
        this.bordersEnabled = true;
    }

    /**
     * Returns without doing anything while no view is attached.
     */
    public final void updateApplyButton() {
        ThemeView themeView = this.view;
        if (themeView != null) {
            ThemeReference themeReference = this.theme;
            boolean applicable;
            if (themeReference == null) {
                Intrinsics.throwUninitializedPropertyAccessException("theme");
                throw null;
            } else {
                // Example: if the repository's selected theme is this one saved with borders,
                // bordersEnabled true gives a disabled button, and toggling borders off enables
                // it.
                ThemeRepository themeRepository = (ThemeRepository) this.themesRepo;
                // Nothing to apply when this theme is already selected with the same border setting
                if (themeRepository.isSelectedTheme(themeReference) && themeRepository.isSelectedThemeBordered() == this.bordersEnabled) {
                    applicable = false;
                } else {
                    applicable = true;
                }
            }

            ThemeStyles themeStyles = themeView.styles;
            ThemeBinding themeBinding = themeView.binding;
            if (themeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                Button button = (Button) themeBinding.applyButton;
                button.setEnabled(applicable);
                if (applicable) {
                    Context context = themeStyles.context;
                    // The enabled look tints the button background with the suggestion text color;
                    // mutate() keeps the tint off other users of the same drawable resource, and a
                    // color of 0 leaves the drawable's own color.
                    int colorRole = themeStyles.getResources().getSuggestionTextColor();
                    Intrinsics.checkNotNullParameter(context, "context");
                    Drawable drawable = ContextCompat.getDrawable(
                            context,
                            2131231161);
                    Intrinsics.checkNotNull(drawable);
                    Drawable mutatedIcon = drawable.mutate();
                    if (colorRole != 0) {
                        mutatedIcon.setTint(colorRole);
                    }

                    Intrinsics.checkNotNullExpressionValue(mutatedIcon, "let(...)");
                    button.setBackground(mutatedIcon);
                    int color = themeStyles.getResources().getShadowColor();
                    button.setTextColor(color);
                } else {
                    Context context = themeStyles.context;

                    // Percent of the original alpha kept in the disabled state: an opaque color
                    // with alpha 255 becomes 255 * 30 * 0.01 = 76.5, cut to 76.
                    int disabledAlpha = 30;
                    int suggestionTextColor = themeStyles.getResources().getSuggestionTextColor();
                    int disabledBackgroundColor = ColorUtils.setAlphaComponent(suggestionTextColor,
                            (int) (Color.alpha(suggestionTextColor) * disabledAlpha * 0.01F));
                    Intrinsics.checkNotNullParameter(context, "context");
                    Drawable drawable = ContextCompat.getDrawable(
                            context,
                            2131231161);
                    Intrinsics.checkNotNull(drawable);
                    Drawable mutatedIcon = drawable.mutate();
                    if (disabledBackgroundColor != 0) {
                        mutatedIcon.setTint(disabledBackgroundColor);
                    }

                    Intrinsics.checkNotNullExpressionValue(mutatedIcon, "let(...)");
                    button.setBackground(mutatedIcon);

                    // Text gets the same 30 percent reduction, applied to the search bar text
                    // color rather than the background's suggestion color.
                    int searchBarTextColor = themeStyles.getResources().getSearchBarTextColor();
                    int disabledTextColor = ColorUtils.setAlphaComponent(searchBarTextColor,
                            (int) (Color.alpha(searchBarTextColor) * disabledAlpha * 0.01F));
                    button.setTextColor(disabledTextColor);
                }

                return;
            }
        }
    }

    public final ScreenEvent buildEventParams() {
        ScreenEvent screenEvent = ScreenEvent.DEFAULT;
        // The params pair the theme picker screen name with the current theme id.
        String name = ScreenEvent.THEME_PICKER.name;
        ThemeReference themeReference = this.theme;
        if (themeReference == null) {
            Intrinsics.throwUninitializedPropertyAccessException("theme");
            throw null;
        } else {
            String themeId = themeReference.themeId;
            return new ScreenEvent(name, themeId);
        }
    }

    /**
     * Chooses the bordered or plain preview from the theme's resources by bordersEnabled; a null
     * result is handled by ThemeView.setPreviewImage, which shows a default image.
     */
    public final Drawable getPreviewDrawable() {
        Drawable previewDrawable;
        if (this.bordersEnabled) {
            ThemeReference borderedTheme = this.theme;
            if (borderedTheme == null) {
                Intrinsics.throwUninitializedPropertyAccessException("theme");
                throw null;
            }

            previewDrawable = borderedTheme.resources.getPreviewBordered();
        } else {
            ThemeReference plainTheme = this.theme;
            if (plainTheme == null) {
                Intrinsics.throwUninitializedPropertyAccessException("theme");
                throw null;
            }

            previewDrawable = plainTheme.resources.getPreview();
        }

        return previewDrawable;
    }

    public final void setBordersVisible(boolean visible) {
        // Stored even with no view attached, so the choice is kept until the next onResume reads
        // it.
        this.bordersEnabled = visible;
        ThemeView themeView = this.view;
        if (themeView != null) {
            ThemeBinding themeBinding = themeView.binding;
            if (themeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            SwitchCompat switchCompat = (SwitchCompat) themeBinding.bordersSwitch;
            // Only a real change is written; setChecked with a new state fires the switch's change
            // listener, and jumpDrawablesToCurrentState drops the toggle animation.
            if (switchCompat.isChecked() != visible) {
                switchCompat.setChecked(visible);
                switchCompat.jumpDrawablesToCurrentState();
            }
        }

    }

    /**
     * Opens the detail view on a theme: the borders start as the keyboard has them when it is the
     * keyboard's theme (else on), the view shows itself, and the apply button follows.
     */
    public final void applyTheme(ThemeView themeView, ThemeReference themeReference) {
        // theme is set before onResume because onResume calls getPreviewDrawable, which throws
        // while theme is unset; updateApplyButton comes after onResume because it needs the
        // binding that onResume inflates.
        this.theme = themeReference;
        this.view = themeView;
        ThemeRepository themeRepository = (ThemeRepository) this.themesRepo;
        // Example: if this is the selected theme and it was saved without borders, the screen
        // starts with borders off; any other theme starts with them on.
        this.bordersEnabled = themeRepository.isSelectedTheme(themeReference) ? themeRepository.isSelectedThemeBordered() : true;
        themeView.onResume();
        updateApplyButton();
    }
}
