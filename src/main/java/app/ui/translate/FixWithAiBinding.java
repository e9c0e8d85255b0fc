/*
 * Looks up the fix-with-AI bar's views by ID inside a parent and keeps them as fields. inflate
 * adds the merge layout's children straight into the given parent and then binds on that parent,
 * so the parent becomes the root. bind checks each ID in turn and throws, naming the first one
 * that is absent, so a returned binding has every field non-null.
 */
package app.ui.translate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qualeren.keyboard.R;

/** The view binding of res/layout/fix_with_ai_view.xml (a merge layout), as generated. */
public final class FixWithAiBinding implements ViewBinding {
    /**
     * This is the parent passed to inflate, or the view passed to bind, not a view from the
     * layout, since a merge layout has no root of its own.
     */
    private final ViewGroup rootView;
    public final LinearLayout buttons;
    public final TextView closeButton;
    public final Button fixButton;
    public final LinearLayout languageButton;
    public final TextView labelView;
    public final TextView textView;
    public final Button translateButton;
    public final Button doneButton;
    public final ProgressBar progress;
    public final TextView noNetworkView;

    private FixWithAiBinding(ViewGroup rootView, LinearLayout buttons, TextView closeButton, Button fixButton,
            LinearLayout languageButton, TextView labelView, TextView textView, Button translateButton, Button doneButton,
            ProgressBar progress, TextView noNetworkView) {
        this.rootView = rootView;
        this.buttons = buttons;
        this.closeButton = closeButton;
        this.fixButton = fixButton;
        this.languageButton = languageButton;
        this.labelView = labelView;
        this.textView = textView;
        this.translateButton = translateButton;
        this.doneButton = doneButton;
        this.progress = progress;
        this.noNetworkView = noNetworkView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FixWithAiBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout cannot be inflated without a parent to take its children, so a null
        // parent is refused here.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent and no attach flag, this overload attaches the inflated children
        // to the parent.
        inflater.inflate(R.layout.fix_with_ai_view, parent);
        return bind(parent);
    }

    public static FixWithAiBinding bind(View rootView) {
        int id;
        // The labelled block gives every failed lookup one shared exit. id holds the ID last
        // tried, so after a break it names the missing view.
        missingId: {
            id = R.id.fix_with_ai_buttons;
            LinearLayout buttons = rootView.findViewById(id);
            // Lookups run in layout order and stop at the first missing view; later IDs are not
            // tried.
            if (buttons == null) break missingId;
            id = R.id.fix_with_ai_close;
            TextView closeButton = rootView.findViewById(id);
            if (closeButton == null) break missingId;
            id = R.id.fix_with_ai_fix;
            Button fixButton = rootView.findViewById(id);
            if (fixButton == null) break missingId;
            id = R.id.fix_with_ai_language;
            LinearLayout languageButton = rootView.findViewById(id);
            if (languageButton == null) break missingId;
            id = R.id.fix_with_ai_label;
            TextView labelView = rootView.findViewById(id);
            if (labelView == null) break missingId;
            id = R.id.fix_with_ai_language_name;
            TextView textView = rootView.findViewById(id);
            if (textView == null) break missingId;
            id = R.id.fix_with_ai_translate;
            Button translateButton = rootView.findViewById(id);
            if (translateButton == null) break missingId;
            id = R.id.fix_with_ai_done;
            Button doneButton = rootView.findViewById(id);
            if (doneButton == null) break missingId;
            id = R.id.fix_with_ai_progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) break missingId;
            id = R.id.fix_with_ai_no_network;
            TextView noNetworkView = rootView.findViewById(id);
            if (noNetworkView == null) break missingId;
            return new FixWithAiBinding((ViewGroup) rootView, buttons, closeButton, fixButton, languageButton, labelView,
                    textView, translateButton, doneButton, progress, noNetworkView);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message. It
        // throws Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
