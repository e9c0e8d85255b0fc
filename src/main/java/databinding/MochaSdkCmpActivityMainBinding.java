// View binding of layout/mocha_sdk_cmp_activity_main (the main app's activity), as view binding generates it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calsara.keyboard.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MochaSdkCmpActivityMainBinding implements ViewBinding {
  /**
   * Private, unlike the child views; callers reach it through getRoot.
   */
  private final LinearLayout rootView;

  public final BottomNavigationView bottomNav;

  public final FrameLayout fragmentContainer;

  public final Toolbar toolbar;

  private MochaSdkCmpActivityMainBinding(LinearLayout rootView, BottomNavigationView bottomNav,
      FrameLayout fragmentContainer, Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MochaSdkCmpActivityMainBinding inflate(LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one and is not attached; the caller
    // places it.
    return inflate(inflater, null, false);
  }

  public static MochaSdkCmpActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself; the root is added to parent only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mocha_sdk_cmp_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MochaSdkCmpActivityMainBinding bind(View rootView) {
    // Lookups run bottom_nav, fragment container, toolbar; id keeps the one being tried, so with
    // only the toolbar absent the first two succeed and the message names R.id.toolbar's resource.
    int id = R.id.bottom_nav;
    BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
    if (bottomNav != null) {
      id = R.id.mocha_sdk_cmp_fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer != null) {
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
          // All three found: the root is cast to LinearLayout, which the layout's top element must
          // be.
          return new MochaSdkCmpActivityMainBinding((LinearLayout) rootView, bottomNav, fragmentContainer, toolbar);
        }
      }
    }
    // Reached from any failed lookup; the message carries the full resource name of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
