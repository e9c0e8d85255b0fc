/*
 * Lists the user's custom keyboard themes in the store, followed by one extra tile for buying a
 * new slot. Each row's look comes from CustomThemeManager, keyed by list position: a deleted slot
 * shows an edit prompt, and a created theme shows its thumbnail, an applied overlay and edit and
 * remove tools. The extra tile shows the slot price from CustomThemeSystem. Taps go to the edit,
 * apply, remove and purchase helpers. Binding and changeApplied share mCurrentSelected, which lets
 * the previously applied overlay be hidden without rebinding the list.
 */
package com.dramerio.redrawkeyboard.app.main.store.themes.custom;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dramerio.redrawkeyboard.R;
import com.dramerio.redrawkeyboard.api.components.BaseActivity;
import com.dramerio.redrawkeyboard.app.customkeyboard.CustomActivity;
import com.dramerio.redrawkeyboard.app.main.MainActivity;
import com.dramerio.redrawkeyboard.app.main.store.main.StoreAdapter;
import com.dramerio.redrawkeyboard.themes.InstalledThemeDescription;
import com.dramerio.redrawkeyboard.themes.custom.CustomThemeManager;
import com.dramerio.redrawkeyboard.themes.custom.CustomThemeSystem;
import com.dramerio.redrawkeyboard.utils.Compat;
import com.dramerio.redrawkeyboard.utils.VisualUtils;
import com.dramerio.tmelib.TmeInterstitialCallback;

import java.util.List;

public class ThemesAdapterCustom extends StoreAdapter<InstalledThemeDescription> {

    /**
     * Overlay view of the row last shown as applied; it is set during binding and in
     * changeApplied, so the next apply can hide it at once.
     */
    private View mCurrentSelected;

    public ThemesAdapterCustom(BaseActivity activity, List<InstalledThemeDescription> items) {
        super(activity, items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_custom, parent, false);
        return new ItemViewHolderCustom(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int listPosition) {
        // The superclass binds first; rows whose holder is not this type are left as it bound
        // them.
        super.onBindViewHolder(holder, listPosition);

        if (!(holder instanceof ItemViewHolderCustom))
            return;

        final ItemViewHolderCustom item = (ItemViewHolderCustom) holder;

        //Card divider
        item.cardDivider.setVisibility(View.VISIBLE);

        // getItemCount adds one row past the data, so this index is the create tile; with 3 themes
        // there are 4 rows and position 3 lands here.
        if (listPosition == mItems.size()) {
            // Create button
            item.imageTheme.setVisibility(View.INVISIBLE);
            // Rows are recycled, so every branch sets each visibility explicitly rather than
            // relying on a state left by an earlier bind.
            item.viewOverlay.setVisibility(View.VISIBLE);
            item.viewOverlay.setImageResource(R.drawable.ic_item_themes_add_custom);
            item.viewOverlay.setBackgroundColor(Color.WHITE);
            item.textOverlay.setVisibility(View.INVISIBLE);
            item.layoutTools.setVisibility(View.INVISIBLE);

            // Price
            item.layoutCost.setVisibility(View.VISIBLE);
            item.textCreate.setVisibility(View.VISIBLE);
            item.textPrice.setVisibility(View.VISIBLE);
            item.imageCoins.setVisibility(View.VISIBLE);

            // A price of 0 shows the free label and hides the coin icon; a price of 50 shows "50"
            // next to the coins.
            if (CustomThemeSystem.getInstance().getCurrentPrice() == 0) {
                item.textPrice.setText(mActivity.getString(R.string.price_free));
                item.imageCoins.setVisibility(View.INVISIBLE);
            } else {
                item.textPrice.setText(Integer.toString(CustomThemeSystem.getInstance().getCurrentPrice()));
                item.imageCoins.setVisibility(View.VISIBLE);
            }

            item.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    manageNewThemeSlot();
                }
            });
        } else {
            final InstalledThemeDescription desc = mItems.get(listPosition);

            // A deleted slot keeps its position in the list, so tapping it edits that same slot
            // rather than buying a new one.
            if (CustomThemeManager.getInstance().isThemeDeleted(listPosition)) {
                // Not created slot
                item.imageTheme.setVisibility(View.INVISIBLE);
                item.viewOverlay.setVisibility(View.INVISIBLE);
                item.textOverlay.setVisibility(View.VISIBLE);
                item.layoutTools.setVisibility(View.VISIBLE);
                item.imageEdit.setVisibility(View.VISIBLE);
                item.imageRemove.setVisibility(View.INVISIBLE);

                item.layoutCost.setVisibility(View.INVISIBLE);
                item.textPrice.setVisibility(View.INVISIBLE);
                item.imageCoins.setVisibility(View.INVISIBLE);

                item.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the tap happens, not captured at bind time, so
                        // it follows the row if items shift.
                        editTheme(holder.getAdapterPosition());
                    }
                });
            } else {
                // Theme already created
                item.imageTheme.setVisibility(View.VISIBLE);

                if (desc != null && desc.getThumbnailUri() != null) {
                    //noinspection ConstantConditions
                    Picasso.get().invalidate(desc.getThumbnailUri());
                    Picasso.get().load(desc.getThumbnailUri()).into(item.imageTheme);
                }
                item.textOverlay.setVisibility(View.INVISIBLE);

                //Applied overlay display
                item.viewOverlay.setVisibility(CustomThemeManager.getInstance().isThemeApplied(listPosition) ? View.VISIBLE : View.INVISIBLE);
                item.viewOverlay.setImageResource(R.drawable.ic_item_themes_applied);
                item.viewOverlay.setBackgroundColor(Compat.getColor(mActivity, R.color.overlay));

                // Records the applied row's overlay so that applying another theme can hide this
                // one.
                if (CustomThemeManager.getInstance().isThemeApplied(listPosition))
                    mCurrentSelected = item.viewOverlay;

                item.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeApplied(holder.getAdapterPosition(), item.viewOverlay);
                    }
                });

                item.layoutCost.setVisibility(View.INVISIBLE);
                item.layoutTools.setVisibility(View.VISIBLE);
                item.imageEdit.setVisibility(View.VISIBLE);
                item.imageRemove.setVisibility(View.VISIBLE);

                item.imageEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editTheme(holder.getAdapterPosition());
                    }
                });

                item.imageRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeTheme(holder.getAdapterPosition());
                    }
                });
            }
        }
    }

    private void editTheme(final int position) {
        // The manager runs the callback once the slot is set for editing; only then is the editor
        // opened, with request code 91 going back to the activity's result handler.
        CustomThemeManager.getInstance().setEditingSlot(position, new Runnable() {
            @Override
            public void run() {
                mActivity.startActivityForResult(new Intent(mActivity.getBaseContext(), CustomActivity.class), 91);
            }
        });
    }

    private void manageNewThemeSlot() {
        // Cash is checked before the confirm dialog. The purchase callback below also has a
        // failure path that shows the same not-enough-coins dialog.
        if (CustomThemeSystem.getInstance().hasEnoughCash()) {
            VisualUtils.showDialogConfirmPurchase(mActivity, R.layout.purchase_text_view, CustomThemeSystem.getInstance().getCurrentPrice(),
                    mActivity.getResources().getString(R.string.store_purchase_custom_slot_confirmation_format_start),
                    new Runnable() {
                        @Override
                        public void run() {
                            CustomThemeManager.getInstance().tryToBuyNewSlot(new Runnable() {
                                @Override
                                public void run() {
                                    // After a successful purchase an interstitial is shown, and
                                    // the editor opens only when it is closed. Meanwhile the list
                                    // is refreshed so the new slot appears.
                                    mActivity.showInterstitial("open-store", new TmeInterstitialCallback() {
                                        @Override
                                        public void onClosed() {
                                            mActivity.startActivityForResult(new Intent(mActivity.getBaseContext(), CustomActivity.class), 91);
                                        }
                                    });
                                    notifyDataSetChanged();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    VisualUtils.showDialogNotEnoughCoins(mActivity);
                                }
                            });
                        }
                    });
        } else {
            VisualUtils.showDialogNotEnoughCoins(mActivity);
        }
    }

    private void changeApplied(int position, View view) {
        // Re-applying the current theme only shows a snackbar; no state or view changes.
        if (CustomThemeManager.getInstance().isThemeApplied(position)) {
            VisualUtils.makeTextSnackbar(mActivity, mActivity.getString(R.string.themes_snack_already_applied));
            return;
        }
        CustomThemeManager.getInstance().applyExistingTheme(position);

        // Hide and unselect the last one
        if (mCurrentSelected != null)
            mCurrentSelected.setVisibility(View.INVISIBLE);

        // Store the view as the new last selected
        mCurrentSelected = view;

        // Display the view as selected
        VisualUtils.animateReveal(view, null, true, view.getWidth() / 2, view.getHeight() / 2, -1L);
        view.setVisibility(View.VISIBLE);

        // The keyboard button is enabled only when the hosting activity is MainActivity.
        if (mActivity instanceof MainActivity)
            ((MainActivity) mActivity).enableKeyboardFab();
    }

    private void removeTheme(int position) {
        // The applied theme cannot be removed; the user gets a snackbar and the manager is not
        // called.
        if (CustomThemeManager.getInstance().isThemeApplied(position)) {
            VisualUtils.makeTextSnackbar(mActivity, mActivity.getString(R.string.themes_snack_delete_failed));
            return;
        }

        CustomThemeManager.getInstance().removeTheme(position);
    }

    @Override
    public DiffUtil.Callback getDiffCallback(List<InstalledThemeDescription> oldItems, List<InstalledThemeDescription> newItems) {
        return null;
    }

    @Override
    public int getItemCount() {
        // One for Add new theme
        return super.getItemCount() + 1;
    }

    @Override
    public void onCurrencyUpdated() {
        // Update current items
        updateItems(CustomThemeSystem.getInstance().getCustomThemes());
    }
}
