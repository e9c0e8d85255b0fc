// View binding of layout/sticker_pack (the sticker pack detail screen), as view binding generates it.
package com.calsara.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calsara.keyboard.R;

/**
 * Keeps the sticker pack layout's root and its three child views, each looked up once by id, so
 * callers read fields instead of searching the view tree.
 */
public final class StickerPackBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnDownload;

  public final RecyclerView rvList;

  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already found every view.
   */
  private StickerPackBinding(LinearLayout rootView, TextView btnDownload, RecyclerView rvList,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then adds the root to parent only when asked, so bind always
   * gets the layout's own root. parent must be non-null when attachToParent is true.
   */
  public static StickerPackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sticker_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The views are looked up in order, and id is updated before each lookup, so on failure it names
   * the first missing view. For example, a missing rvList makes the exception name R.id.rvList,
   * and tvTitle is never searched.
   */
  public static StickerPackBinding bind(View rootView) {
    int id = R.id.btnDownload;
    TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
    if (btnDownload != null) {
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList != null) {
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle != null) {
          // The cast requires the layout's root to be a LinearLayout.
          return new StickerPackBinding((LinearLayout) rootView, btnDownload, rvList, tvTitle);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
