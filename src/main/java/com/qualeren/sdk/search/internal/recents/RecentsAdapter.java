/*
 * A RecyclerView ListAdapter of search strings. onCreateViewHolder inflates one row layout, binds
 * its three child views and tints them from SearchStyles. onBindViewHolder sets the text and
 * attaches two RecentItemClickListeners that read onItemTapped and onItemLongTapped when a click
 * happens, so those fields can be set or changed after binding. Lists arrive through submitList
 * and are diffed by the callback given to the super constructor. itemAt exposes items through
 * SearchAdapterContract.
 */
package com.qualeren.sdk.search.internal.recents;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;

import com.qualeren.sdk.R;
import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.search.internal.SearchAdapterContract;
import com.qualeren.sdk.search.internal.theme.SearchStyles;

import ui.viewbinding.IconTextBinding;

import app.search.SearchResultDiffCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Displays a list of recent search terms.
 */
public final class RecentsAdapter extends ListAdapter implements SearchAdapterContract {
    /**
     * Called when a recent item has been tapped.
     */
    public Function1<? super String, ?> onItemTapped;
    /**
     * Called when the icon of a recent item has been tapped.
     */
    public Function1<? super String, ?> onItemLongTapped;
  /**
   * Read only when holders are created, so holders made earlier keep the colors they were given.
   */
  public final SearchStyles styles;

  public RecentsAdapter(SearchStyles searchStyles) {
    // Decides which items in a newly submitted list count as the same row as items in the old one.
    // RecentsSectionBinder.render feeds lists through submitList into this comparison.
    super(new SearchResultDiffCallback(4));
    Intrinsics.checkNotNullParameter(searchStyles, "styles");
    this.styles = searchStyles;
  }

  @Override
  public final Object itemAt(int i) {
    // Throws if the stored item is null instead of returning null to callers of the contract.
    Object item = getItem(i);
    Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
    return item;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    RecentViewHolder recentViewHolder = (RecentViewHolder) viewHolder;
    // Assumes every submitted item is a String; any other type fails here with a
    // ClassCastException.
    String str = (String) getItem(i);
    IconTextBinding iconTextBinding = recentViewHolder.binding;
    iconTextBinding.textView.setText(str);
    // Listeners are rebuilt on every bind, so a recycled holder reports its current text rather
    // than the text of the row it showed before.
    iconTextBinding.rootLayout.setOnClickListener(new RecentItemClickListener(this, str, 0));
    iconTextBinding.iconView.setOnClickListener(new RecentItemClickListener(this, str, 1));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mocha_item_text, viewGroup, false);
    // i2 always holds the id of the lookup in progress. If, for example, the suggestion view is
    // missing, i2 equals R.id.suggestion when the exception is built, so the message names the
    // first view that was not found.
    int i2 = R.id.check_spelling;
    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.check_spelling);
    if (imageView != null) {
      i2 = R.id.suggestion;
      TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.suggestion);
      if (textView != null) {
        i2 = R.id.suggestion_icon;
        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.suggestion_icon);
        if (imageView2 != null) {
          // The layout's root must be a LinearLayout, or this cast throws.
          LinearLayout linearLayout = (LinearLayout) inflate;
          IconTextBinding iconTextBinding = new IconTextBinding(linearLayout, imageView, textView, imageView2);
          SearchStyles searchStyles = this.styles;
          // The text uses the raw value from getItemHeight(). Both icons use that same value
          // passed through withAlpha with 60.
          textView.setTextColor(searchStyles.getItemHeight());
          int suggestionIconColor = ImageUrlUtils.withAlpha(searchStyles.getItemHeight(), 60);
          int sdkInt = Build.VERSION.SDK_INT;
          // BlendModeColorFilter is only available from API 29
          if (sdkInt >= 29) {
            // BlendModeColorFilter needs API 29. Older devices take the PorterDuff overload below,
            // also with SRC_IN.
            imageView2.setColorFilter(new BlendModeColorFilter(suggestionIconColor, BlendMode.SRC_IN));
          } else {
            imageView2.setColorFilter(suggestionIconColor, PorterDuff.Mode.SRC_IN);
          }
          // The check_spelling icon gets the same computed tint as the suggestion icon. The value
          // is computed a second time here.
          int checkSpellingColor = ImageUrlUtils.withAlpha(searchStyles.getItemHeight(), 60);
          if (sdkInt >= 29) {
            imageView.setColorFilter(new BlendModeColorFilter(checkSpellingColor, BlendMode.SRC_IN));
          } else {
            imageView.setColorFilter(checkSpellingColor, PorterDuff.Mode.SRC_IN);
          }
          return new RecentViewHolder(iconTextBinding);
        }
      }
    }
    // Reached when any of the three lookups returns null. The message carries the resource name of
    // the id held in i2.
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
  }
}
