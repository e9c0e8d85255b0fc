// View binding of layout/mocha_recents_section (the search widget's recent searches: header icon,
// title and subtitle, divider, list), as view binding generates it for the widget's <include>.
package views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeren.sdk.R;

/**
 * Holds the root LinearLayout and its five named children, all found once in bind, so callers
 * reach them as fields instead of looking each one up again.
 */
public final class SectionViews implements ViewBinding {
  private final LinearLayout rootView;
  public final View divider;
  public final ImageView icon;
  public final RecyclerView list;
  public final TextView subtitle;
  public final TextView title;

  /**
   * Private, so bind is the only way to build one, and only after every child has been found.
   */
  private SectionViews(LinearLayout rootView, View divider, ImageView icon, RecyclerView list,
      TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.list = list;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the children in a fixed order (divider, icon, list, subtitle, title). The first one
   * that is absent stops the chain, and id still holds that child's id for the error below.
   */
  public static SectionViews bind(View rootView) {
    int id = R.id.recents_divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider != null) {
      id = R.id.recents_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
        id = R.id.recents_list;
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list != null) {
          id = R.id.recents_subtitle;
          TextView subtitle = ViewBindings.findChildViewById(rootView, id);
          if (subtitle != null) {
            id = R.id.recents_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
              // The cast assumes the layout's root is a LinearLayout; a root of any other type
              // throws ClassCastException here, not the exception below.
              return new SectionViews((LinearLayout) rootView, divider, icon, list, subtitle, title);
            }
          }
        }
      }
    }
    // Turns the id of the first missing child into its resource name, so the exception says which
    // view the layout lacks, for example recents_icon when the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
