// View binding of layout/m_private_search_widget (the search widget's private search bar), as view
// binding generates it; the widget imports it under this name.
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeren.sdk.R;

/**
 * Holds direct references to the seven child views of the inflated root, found once in bind, so
 * callers use fields instead of repeated lookups.
 */
public final class ChatItemBinding implements ViewBinding {
  /**
   * Private: callers reach the root through getRoot, which returns it typed as a LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageView closeInfoBtn;

  public final ImageView infoBtn;

  public final LinearLayout mochaSearchFeedbackPopup;

  public final TextView mochaSearchFeedbackText;

  public final ImageView privateSearchIcon;

  public final TextView privateSearchTitle;

  public final Switch privateToggle;

  private ChatItemBinding(LinearLayout rootView, ImageView closeInfoBtn, ImageView infoBtn,
      LinearLayout mochaSearchFeedbackPopup, TextView mochaSearchFeedbackText,
      ImageView privateSearchIcon, TextView privateSearchTitle, Switch privateToggle) {
    this.rootView = rootView;
    this.closeInfoBtn = closeInfoBtn;
    this.infoBtn = infoBtn;
    this.mochaSearchFeedbackPopup = mochaSearchFeedbackPopup;
    this.mochaSearchFeedbackText = mochaSearchFeedbackText;
    this.privateSearchIcon = privateSearchIcon;
    this.privateSearchTitle = privateSearchTitle;
    this.privateToggle = privateToggle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatItemBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes aren't turned into layout params, since no
    // parent creates them.
    return inflate(inflater, null, false);
  }

  public static ChatItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the returned view the inflated root rather
    // than the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.m_private_search_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatItemBinding bind(View rootView) {
    // id always holds the id being looked up, so when a lookup fails the code below names exactly
    // that view.
    int id = R.id.close_info_btn;
    ImageView closeInfoBtn = ViewBindings.findChildViewById(rootView, id);
    // Lookups run in field order and stop at the first missing view; for example, if info_btn is
    // absent, the remaining five are never searched.
    if (closeInfoBtn != null) {
      id = R.id.info_btn;
      ImageView infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn != null) {
        id = R.id.mocha_search_feedback_popup;
        LinearLayout mochaSearchFeedbackPopup = ViewBindings.findChildViewById(rootView, id);
        if (mochaSearchFeedbackPopup != null) {
          id = R.id.mocha_search_feedback_text;
          TextView mochaSearchFeedbackText = ViewBindings.findChildViewById(rootView, id);
          if (mochaSearchFeedbackText != null) {
            id = R.id.private_search_icon;
            ImageView privateSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (privateSearchIcon != null) {
              id = R.id.private_search_title;
              TextView privateSearchTitle = ViewBindings.findChildViewById(rootView, id);
              if (privateSearchTitle != null) {
                id = R.id.private_toggle;
                Switch privateToggle = ViewBindings.findChildViewById(rootView, id);
                if (privateToggle != null) {
                  // The cast relies on the layout's root being a LinearLayout; any other root type
                  // throws ClassCastException.
                  return new ChatItemBinding((LinearLayout) rootView, closeInfoBtn, infoBtn,
                      mochaSearchFeedbackPopup, mochaSearchFeedbackText, privateSearchIcon,
                      privateSearchTitle, privateToggle);
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
