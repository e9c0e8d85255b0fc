/*
 * A one-shot window-attachment listener that starts or stops impression tracking for a
 * RecentsSectionBinder. With kind 0, the first attach removes the listener and starts tracking the
 * binder's list for RECENT_SEARCHES, and detach is ignored. With any other kind, the first detach
 * removes the listener and stops tracking, and attach is ignored.
 */
package com.qualeren.sdk.search.internal.recents;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.sdk.search.internal.impressions.ImpressionType;

import kotlin.collections.SetsKt;

public final class RecentsAttachListener implements View.OnAttachStateChangeListener {

  /**
   * 0 selects the start-on-attach behavior. RecentsSectionBinder passes 1 for stop-on-detach.
   */
  public final int kind;
  public final View view;
  public final RecentsSectionBinder binder;

  public RecentsAttachListener(View view2, RecentsSectionBinder recentsSectionBinder, int i) {
    this.kind = i;
    this.view = view2;
    this.binder = recentsSectionBinder;
  }

    private void handleAttach(View view) {}

    private void handleDetach(View view) {}

  @Override
  public final void onViewAttachedToWindow(View view) {
    switch (this.kind) {
      case 0:
        // Removing the listener first means tracking starts only on the first attach, not on later
        // re-attaches.
        this.view.removeOnAttachStateChangeListener(this);
        RecentsSectionBinder recentsSectionBinder = binder;
        recentsSectionBinder.impressions.startTracking((RecyclerView) recentsSectionBinder.views.list, SetsKt.setOf(ImpressionType.RECENT_SEARCHES));
                break;
        }
    }

  @Override
  public final void onViewDetachedFromWindow(View view) {
    switch (this.kind) {
      case 0:
        break;
      default:
        this.view.removeOnAttachStateChangeListener(this);
        binder.impressions.stopTracking();
                break;
        }
    }
}
