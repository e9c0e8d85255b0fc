package com.qualeren.sdk.search.internal.recents;

import androidx.recyclerview.widget.RecyclerView;

import ui.viewbinding.IconTextBinding;

/**
 * View holder for the interface item listing previous search terms.
 */
public final class RecentViewHolder extends RecyclerView.ViewHolder {

    public final IconTextBinding binding;

  public RecentViewHolder(IconTextBinding iconTextBinding) {
    super(iconTextBinding.rootLayout);
    this.binding = iconTextBinding;
  }
}
