// View binding of layout/mocha_activation_benefit_item (one benefit of a benefits-carousel
// slide), as view binding generates it.
package com.qualeren.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeren.keyboard.R;

/**
 * Holds the LinearLayout root of one benefit row and its three child views, each found once in
 * bind, so callers can set the icon, title and description without looking views up again.
 */
public final class MochaActivationBenefitItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView benefitDescription;

  public final ImageView benefitIcon;

  public final TextView benefitTitle;

  private MochaActivationBenefitItemBinding(LinearLayout rootView, TextView benefitDescription,
      ImageView benefitIcon, TextView benefitTitle) {
    this.rootView = rootView;
    this.benefitDescription = benefitDescription;
    this.benefitIcon = benefitIcon;
    this.benefitTitle = benefitTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's own
   * layout attributes are not applied until it is added somewhere with params.
   */
  public static MochaActivationBenefitItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MochaActivationBenefitItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent still lets it build layout params for
    // the root, and the attach is done by hand just below. With attachToParent true, parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.mocha_activation_benefit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up description, icon and title in that order, and id always holds the one being tried.
   * After the first miss, the exception names that view. The root must be a LinearLayout, or the
   * cast throws.
   */
  public static MochaActivationBenefitItemBinding bind(View rootView) {
    int id = R.id.benefit_description;
    TextView benefitDescription = ViewBindings.findChildViewById(rootView, id);
    if (benefitDescription != null) {
      id = R.id.benefit_icon;
      ImageView benefitIcon = ViewBindings.findChildViewById(rootView, id);
      if (benefitIcon != null) {
        id = R.id.benefit_title;
        TextView benefitTitle = ViewBindings.findChildViewById(rootView, id);
        if (benefitTitle != null) {
          return new MochaActivationBenefitItemBinding((LinearLayout) rootView, benefitDescription,
              benefitIcon, benefitTitle);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
