/*
 * A one-shot fragment-manager callback: it ignores view creation of other fragments and, for its
 * own fragment, unregisters itself and moves the new view into the page container.
 */
package themes.pager;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Waits for a page fragment's view and puts it into its page container (once). */
public final class ViewCreatedCallback extends FragmentManager.FragmentLifecycleCallbacks {
    public final ThemePagerAdapter adapter;
    public final Fragment fragment;
    public final FrameLayout container;

    public ViewCreatedCallback(ThemePagerAdapter adapter, Fragment fragment, FrameLayout container) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        if (f == fragment) {
            // Unregistering first stops this callback from placing the fragment's view again if
            // the view is recreated later.
            fm.unregisterFragmentLifecycleCallbacks(this);
            ThemePagerAdapter.placeInLayout(v, container);
        }
    }
}
