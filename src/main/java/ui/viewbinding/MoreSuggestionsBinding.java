/*
 * Binds a LinearLayout root that contains a MoreSuggestionsView. bind finds that one child by ID
 * and throws a NullPointerException naming the ID if it is absent. Otherwise it casts the root to
 * LinearLayout and returns both views.
 */
package ui.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.qualeren.keyboard.R;

import com.qualeren.keyboard.inputmethod.latin.suggestions.MoreSuggestionsView;

public final class MoreSuggestionsBinding {
    public final LinearLayout rootLayout;

    public final MoreSuggestionsView suggestionsView;

    public MoreSuggestionsBinding(LinearLayout rootLayout, MoreSuggestionsView suggestionsView) {
        this.rootLayout = rootLayout;
        this.suggestionsView = suggestionsView;
    }

    /** Binds the more-suggestions panel's layout (more_suggestions). */
    public static MoreSuggestionsBinding bind(View rootView) {
        // The child is resolved before the root is cast, so a missing child is reported by name
        // even when the root type is also wrong.
        MoreSuggestionsView suggestionsView = ViewBindings.findChildViewById(rootView, R.id.more_suggestions_view);
        if (suggestionsView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.more_suggestions_view)));
        }
        // A root that is not a LinearLayout fails with ClassCastException here.
        return new MoreSuggestionsBinding((LinearLayout) rootView, suggestionsView);
    }
}
