/*
 * Holds direct references to the child views of one row in the custom themes list. They are looked
 * up by id once, when the row view is created, so the adapter can set visibility, text, images and
 * listeners on each rebind without searching the view tree again.
 */
package com.dramerio.redrawkeyboard.app.main.store.themes.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dramerio.redrawkeyboard.R;

public class ItemViewHolderCustom extends RecyclerView.ViewHolder {

    public CardView card;
    public ImageView imageTheme;
    public TextView textOverlay;
    public ImageView viewOverlay;
    public View layoutCost;
    public TextView textPrice;
    public TextView textCreate;
    public ImageView imageCoins;

    /**
     * This is the container for the edit and remove icons; the adapter hides the whole group on
     * the create tile and shows it on theme rows.
     */
    public View layoutTools;
    public ImageView imageEdit;
    public ImageView imageRemove;

    public View cardDivider;

    /**
     * Each field is filled from the passed row view; findViewById gives null for any id the
     * inflated layout does not contain.
     */
    public ItemViewHolderCustom(View convertView) {
        super(convertView);

        card = convertView.findViewById(R.id.card);
        imageTheme = convertView.findViewById(R.id.image_preview);
        textOverlay = convertView.findViewById(R.id.text_overlay);
        viewOverlay = convertView.findViewById(R.id.image_overlay);
        layoutCost = convertView.findViewById(R.id.layout_cost);
        textCreate = convertView.findViewById(R.id.text_name);
        textPrice = convertView.findViewById(R.id.text_price);
        imageCoins = convertView.findViewById(R.id.image_coins);
        layoutTools = convertView.findViewById(R.id.layout_tools);
        imageEdit = convertView.findViewById(R.id.image_edit);
        imageRemove = convertView.findViewById(R.id.image_remove);
        cardDivider = convertView.findViewById(R.id.card_divider);
    }

}
