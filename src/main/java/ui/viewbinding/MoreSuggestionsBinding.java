package ui.viewbinding;

import android.widget.LinearLayout;

import com.qualeren.keyboard.inputmethod.latin.suggestions.MoreSuggestionsView;

/**
 * Both views are stored as given, with no lookup or null check.
 */
public final class MoreSuggestionsBinding {
    public final LinearLayout rootLayout;

    public final MoreSuggestionsView suggestionsView;

    public MoreSuggestionsBinding(LinearLayout rootLayout, MoreSuggestionsView suggestionsView) {
        this.rootLayout = rootLayout;
        this.suggestionsView = suggestionsView;
    }
}
