/*
 * Caches the preview image, title, price text, coin icon and check mark of one list item. The
 * constructor looks each one up by id once, so the adapter can bind recycled rows without
 * searching the view tree again.
 */
package com.dramerio.redrawkeyboard.app.main.store.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dramerio.redrawkeyboard.R;

/**
 * Holder of the list item fo card
 */
public class StickerItemViewHolderOnline extends RecyclerView.ViewHolder {

    public ImageView imageTheme;

    public TextView textTitle;

    public TextView textPrice;

    public ImageView imageCoin;

    public ImageView imageCheck;

    public ImageView adsMarker;

    public StickerItemViewHolderOnline(View itemView) {
        super(itemView);
        imageTheme = itemView.findViewById(R.id.image_preview);
        textTitle = itemView.findViewById(R.id.text_name);
        textPrice = itemView.findViewById(R.id.text_price);
        imageCoin = itemView.findViewById(R.id.image_coin);
        imageCheck = itemView.findViewById(R.id.image_check);
    }

}
