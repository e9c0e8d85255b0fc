/*
 * Routes a click on a recent-search row to one of two callbacks held on the adapter. The position
 * field picks the callback: 0 runs onItemTapped and any other value runs onItemLongTapped, each
 * with the row's text. If the chosen callback is null, the click does nothing.
 */
package com.qualeren.sdk.search.internal.recents;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes a tap on a recent search row (kind 0) or on its icon (any other kind) to the adapter's callbacks.
 */
public final class RecentItemClickListener implements View.OnClickListener {

  /**
   * This is a callback selector, not a list index. RecentsAdapter passes 0 for the whole row and 1
   * for the icon.
   */
  public final int position;
  public final RecentsAdapter adapter;
  public final String text;

  public RecentItemClickListener(RecentsAdapter recentsAdapter, String str, int i) {
    this.position = i;
    this.adapter = recentsAdapter;
    this.text = str;
  }

  @Override
  public final void onClick(View view) {
    switch (this.position) {
      case 0:
        Function1<? super String, ?> callbackAdapter = this.adapter.onItemTapped;
        if (callbackAdapter != null) {
          String str = this.text;
          // Throws if the bound text is null, but only when the callback is set.
          Intrinsics.checkNotNull(str);
          callbackAdapter.invoke(str);
          return;
        }
        return;
      default:
        Function1<? super String, ?> callbackAdapter2 = this.adapter.onItemLongTapped;
        if (callbackAdapter2 != null) {
          String str2 = this.text;
          Intrinsics.checkNotNull(str2);
          callbackAdapter2.invoke(str2);
          return;
        }
        return;
    }
  }
}
