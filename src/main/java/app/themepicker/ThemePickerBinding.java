// View binding of res/layout/theme_picker.xml (the theme picker dialog), written like a generated
// one; ThemePickerFragment builds it from the views it has looked up.
package app.themepicker;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThemePickerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View content;
    public final TextView borderCaption;
    public final View clickArea;
    public final Button closeButton;
    /** The theme's preview. */
    public final ImageView preview;
    public final SwitchCompat bordersSwitch;

    public ThemePickerBinding(ConstraintLayout rootView, View content, TextView borderCaption, View clickArea,
            Button closeButton, ImageView preview, SwitchCompat bordersSwitch) {
        this.rootView = rootView;
        this.content = content;
        this.borderCaption = borderCaption;
        this.clickArea = clickArea;
        this.closeButton = closeButton;
        this.preview = preview;
        this.bordersSwitch = bordersSwitch;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
