/*
 * Caches the views of one list item: the preview, title, price, coin icon, check mark and ads
 * marker. The constructor looks each one up by id, so an adapter binding a recycled row reuses
 * these references instead of searching the view tree.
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
public class ThemeItemViewHolderOnline extends RecyclerView.ViewHolder {

    public ImageView imageTheme;

    public TextView textTitle;

    public TextView textPrice;

    public ImageView imageCoin;

    public ImageView imageCheck;

    public ImageView adsMarker;

    public ThemeItemViewHolderOnline(View itemView) {
        super(itemView);
        // findViewById returns null for an id absent from the inflated layout, so the matching
        // field ends up null rather than the constructor throwing.
        imageTheme = (ImageView) itemView.findViewById(com.dramerio.redrawkeyboard.R.id.image_preview);
        textTitle = (TextView) itemView.findViewById(com.dramerio.redrawkeyboard.R.id.text_name);
        textPrice = (TextView) itemView.findViewById(com.dramerio.redrawkeyboard.R.id.text_price);
        imageCoin = (ImageView) itemView.findViewById(com.dramerio.redrawkeyboard.R.id.image_coin);
        imageCheck = (ImageView) itemView.findViewById(com.dramerio.redrawkeyboard.R.id.image_check);
        adsMarker = (ImageView) itemView.findViewById(com.dramerio.redrawkeyboard.R.id.ads_marker);
    }

}
