// View binding of layout/mocha_activation_benefits_fragment (the activation flow's benefits
// carousel), as view binding generates it.
package com.qualeren.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeren.keyboard.R;
import com.qualeren.keyboard.framework.activation.internal.benefits.SliderIndicatorView;
import com.qualeren.keyboard.utils.infiniteViewPager.InfiniteViewPager;

/**
 * Holds the LinearLayout root of the benefits screen together with its button, slide indicator,
 * pager and title. All four are found once in bind, so callers wire them up without looking views
 * up again.
 */
public final class MochaActivationBenefitsFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button button;

  public final SliderIndicatorView indicator;

  public final InfiniteViewPager pager;

  public final TextView title;

  private MochaActivationBenefitsFragmentBinding(LinearLayout rootView, Button button,
      SliderIndicatorView indicator, InfiniteViewPager pager, TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.indicator = indicator;
    this.pager = pager;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no layout params come from a container, so the root's own layout attributes
   * are not applied until it is added with params.
   */
  public static MochaActivationBenefitsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MochaActivationBenefitsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build layout params, and it is told not to attach.
    // Attaching happens by hand below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mocha_activation_benefits_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four children in the order button, indicator, pager, title. Each nested check
   * runs only if the previous view was found, so id keeps the first missing one for the exception
   * message. The root must be a LinearLayout, or the cast throws.
   */
  public static MochaActivationBenefitsFragmentBinding bind(View rootView) {
    int id = R.id.button;
    Button button = ViewBindings.findChildViewById(rootView, id);
    if (button != null) {
      id = R.id.indicator;
      SliderIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator != null) {
        id = R.id.pager;
        InfiniteViewPager pager = ViewBindings.findChildViewById(rootView, id);
        if (pager != null) {
          id = R.id.title;
          TextView title = ViewBindings.findChildViewById(rootView, id);
          if (title != null) {
            return new MochaActivationBenefitsFragmentBinding((LinearLayout) rootView, button,
                indicator, pager, title);
          }
        }
      }
    }
    // Reached only when a lookup returned null. The resource name of id, for example the full name
    // of the indicator when only that view is absent, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
