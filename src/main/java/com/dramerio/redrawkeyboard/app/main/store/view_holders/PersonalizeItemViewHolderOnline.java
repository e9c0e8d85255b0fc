/*
 * Caches the child views of one list card: preview, title, price, coin and check marks, an overlay
 * image, a sound menu and play and download buttons. The constructor looks each one up once by id,
 * so the adapter can bind a recycled row without searching the view tree again.
 */
package com.dramerio.redrawkeyboard.app.main.store.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dramerio.redrawkeyboard.R;

/**
 * Holder of the list item fo card
 */
public class PersonalizeItemViewHolderOnline extends RecyclerView.ViewHolder {

    public View rootLayout;

    public ImageView imageTheme;

    public TextView textTitle;

    public TextView textPrice;

    public ImageView imageCoin;

    public ImageView imageCheck;

    public ImageView imageApply;

    public View soundMenu;

    public FloatingActionButton fabPlay;

    public FloatingActionButton fabDownload;

    /**
     * findViewById returns null for an id that the inflated layout lacks, so a layout without the
     * sound controls leaves those fields null.
     */
    public PersonalizeItemViewHolderOnline(View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.root);
        imageTheme = itemView.findViewById(R.id.image_preview);
        textTitle = itemView.findViewById(R.id.text_name);
        textPrice = itemView.findViewById(R.id.text_price);
        imageCoin = itemView.findViewById(R.id.image_coin);
        imageCheck = itemView.findViewById(R.id.image_check);
        imageApply = itemView.findViewById(R.id.image_overlay);
        soundMenu = itemView.findViewById(R.id.sound_menu);
        fabPlay = itemView.findViewById(R.id.fab_play);
        fabDownload = itemView.findViewById(R.id.fab_download);
    }

}
