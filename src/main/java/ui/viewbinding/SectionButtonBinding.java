package ui.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * A vibes panel's recent-section button (layout section_button_recent), written as a generated
 * binding: its root is the image button.
 */
public final class SectionButtonBinding {
    public final AppCompatImageButton value;

    public SectionButtonBinding(AppCompatImageButton value) {
        this.value = value;
    }

    public static SectionButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        // attachToRoot is false: the list attaches the button.
        View inflate = layoutInflater.inflate(2131558558, parent, false);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        return new SectionButtonBinding((AppCompatImageButton) inflate);
    }
}
