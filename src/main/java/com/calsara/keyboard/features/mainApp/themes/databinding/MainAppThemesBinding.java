// View binding of res/layout/main_app_themes.xml (the themes grid), written like a generated one.
package com.calsara.keyboard.features.mainApp.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calsara.keyboard.features.mainApp.themes.R;

/**
 * The layout's root is itself the RecyclerView, so this binding holds just that one view, returned
 * by getRoot.
 */
public final class MainAppThemesBinding implements ViewBinding {
    public final RecyclerView rootView;

    private MainAppThemesBinding(RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching and adds the root to parent only on request, so parent must be
     * non-null when attachToParent is true.
     */
    public static MainAppThemesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_app_themes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null view fails with the parameter's name, and a view that is not a RecyclerView fails the
     * cast with ClassCastException.
     */
    public static MainAppThemesBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new MainAppThemesBinding((RecyclerView) rootView);
    }
}
