/*
 * Holds the nine views of the theme detail view, passed to the constructor already found, and
 * returns the FrameLayout root as the view to attach.
 */
package app.theme.picker;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout keyboard_theme_view (the theme detail view). */
public final class ThemeBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView icon;
    public final TextView subtitle;
    public final ConstraintLayout container;
    public final FrameLayout overlay;
    public final Button applyButton;
    public final ImageView preview;
    public final SwitchCompat bordersSwitch;
    public final TextView title;

    /**
     * icon and preview are both ImageViews, and subtitle and title are both TextViews. Swapping
     * either pair in a call still compiles but binds the wrong view.
     */
    public ThemeBinding(FrameLayout rootView, ImageView icon, TextView subtitle, ConstraintLayout container, FrameLayout overlay, Button applyButton, ImageView preview, SwitchCompat bordersSwitch, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.subtitle = subtitle;
        this.container = container;
        this.overlay = overlay;
        this.applyButton = applyButton;
        this.preview = preview;
        this.bordersSwitch = bordersSwitch;
        this.title = title;
    }

    /**
     * The root comes back typed as a plain View even though the field is a FrameLayout, so code
     * that needs the FrameLayout reads rootView directly.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
