// View binding of a suggestion row of the search widget (layout mocha_search_suggestion: a search
// icon and the suggested text).
package com.qualeren.sdk.search.internal.viewholder;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SuggestionItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView text;

    public SuggestionItemBinding(LinearLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
