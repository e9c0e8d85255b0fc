/*
 * Connects the recent-searches section to its views. The constructor creates the adapter and an
 * ImpressionTracker, tints the header views, installs the adapter on the list and arranges
 * impression tracking around the list's window attachment. It then passes the two click callbacks
 * on to the adapter. render decides whether the section is visible and submits entries to the
 * adapter.
 */
package com.qualeren.sdk.search.internal.recents;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.search.internal.impressions.ImpressionCounts;
import com.qualeren.sdk.search.internal.impressions.ImpressionTracker;
import com.qualeren.sdk.search.internal.impressions.ImpressionType;
import com.qualeren.sdk.search.internal.theme.SearchStyles;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.SetsKt;

import java.util.List;

import views.SectionViews;

public final class RecentsSectionBinder {
  public final RecentsAdapter adapter;
  public final SectionViews views;

    /**
     * Started and stopped either directly by the constructor or by RecentsAttachListener instances
     * the constructor registers.
     */
    public final ImpressionTracker impressions;

  public RecentsSectionBinder(
      SectionViews sectionViews,
      SearchStyles searchStyles,
      ImpressionCounts impressionCounts,
      Function1<? super String, ?> onLongTapped,
      Function1<? super String, ?> onTapped) {
    Intrinsics.checkNotNullParameter(searchStyles, "styles");
    Intrinsics.checkNotNullParameter(impressionCounts, "searchImpressions");
    this.views = sectionViews;
    this.adapter = new RecentsAdapter(searchStyles);
    // The title and subtitle take the style value through withAlpha with 40. The icon tint and
    // divider take it with 25.
    this.impressions = new ImpressionTracker(impressionCounts);
    ((TextView) views.title).setTextColor(ImageUrlUtils.withAlpha(searchStyles.getItemHeight(), 40));
    ((TextView) views.subtitle).setTextColor(ImageUrlUtils.withAlpha(searchStyles.getItemHeight(), 40));
    ((ImageView) views.icon).setImageTintList(ColorStateList.valueOf(ImageUrlUtils.withAlpha(searchStyles.getItemHeight(), 25)));
    ((View) views.divider).setBackgroundColor(ImageUrlUtils.withAlpha(searchStyles.getItemHeight(), 25));
    RecyclerView recyclerView = (RecyclerView) sectionViews.list;
    recyclerView.setAdapter(this.adapter);
    // Impressions are tracked while the list is attached: start on attach, stop on detach.
    if (ViewCompat.isAttachedToWindow(recyclerView)) {
      this.impressions.startTracking((RecyclerView) views.list, SetsKt.setOf(ImpressionType.RECENT_SEARCHES));
      } else {
        // Added only when the list is not yet attached. Because the listener removes itself after
        // the first attach, a later detach and re-attach does not start tracking again through it.
        recyclerView.addOnAttachStateChangeListener((View.OnAttachStateChangeListener) new RecentsAttachListener(recyclerView, this, 0));
      }
      // If the list is unattached, stopTracking runs at once and no detach listener is added. If
      // it is attached, a kind-1 listener stops tracking on the first detach.
      if (!ViewCompat.isAttachedToWindow(recyclerView)) {
          this.impressions.stopTracking();
      } else {
          recyclerView.addOnAttachStateChangeListener((View.OnAttachStateChangeListener)
                  new RecentsAttachListener(recyclerView, this, 1));
      }
      // Safe after setAdapter because click listeners read these adapter fields only when a click
      // happens.
      this.adapter.onItemLongTapped = onLongTapped;
      this.adapter.onItemTapped = onTapped;
  }

  /** Shows the recent searches (when asked to and there are any), or hides the section. */
  public final void render(boolean show, List<String> entries) {
    // The section is visible only when show is true and entries are non-empty. For example,
    // show=true with an empty list gives GONE. The list is still submitted when the section is
    // hidden, so the adapter stays current.
    views.getRoot().setVisibility(show && !entries.isEmpty() ? View.VISIBLE : View.GONE);
    adapter.submitList(entries);
  }
}
