// View binding of the search widget's divider row (layout mocha_search_divider): its root is the
// text view itself.
package app.adapter;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FooterBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView text;

    public FooterBinding(TextView rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }
}
