/*
 * Shows the purchase screen as a RecyclerView list with three kinds of rows, chosen by each
 * CashierItem's item type: a watch-video row, a play-wheel row and a standard purchase card.
 * Standard cards are styled and wired for clicks by comparing the item title against SKU title
 * string resources. Clicks are forwarded to the hosting activity's purchase methods, to the
 * CashierCallback for videos, or to the fortune wheel manager. Daily-coin and translate option
 * models are read from RedrawPreferences when the adapter is built and read again on demand. When
 * a time-limited option is still active, tapping its card shows the remaining time in a toast
 * instead of starting a purchase. setVideoLoaded stores the video row's state, and that state is
 * applied the next time the row is bound.
 */
package com.dramerio.redrawkeyboard.app.main.purchase;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dramerio.redrawkeyboard.R;
import com.dramerio.redrawkeyboard.RedrawPreferences;
import com.dramerio.redrawkeyboard.api.CircularImageView;
import com.dramerio.redrawkeyboard.api.components.BaseActivity;
import com.dramerio.redrawkeyboard.app.main.MainActivity;
import com.dramerio.redrawkeyboard.app.main.store.main.StoreAdapter;
import com.dramerio.redrawkeyboard.cashier.DailyCoinsOptionModel;
import com.dramerio.redrawkeyboard.cashier.TranslateOptionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Its generic argument is ShopViewHolder, but onCreateViewHolder and onBindViewHolder work with
 * plain RecyclerView.ViewHolder, so all three holder classes below can be returned and bound.
 */
public class CashierAdapter extends StoreAdapter<CashierAdapter.ShopViewHolder> {

    /**
     * The caller's list is stored as is, not copied, so the caller's later changes to it show up
     * in getItemCount and the next bind.
     */
    private List<CashierItem> cashierItems;
    private Activity mActivity;
    /**
     * Receives the watch-video row's clicks through onVideoRewardCallback.
     */
    private CashierCallback mAdapterCallback;
    private TypedArray iconItemCashier;
    /**
     * Translate subscription state, checked when a translate card is clicked to decide between a
     * toast and a purchase.
     */
    private TranslateOptionModel mTranslateOptionModel;
    /**
     * Daily-coin options filled by loadDailyCoinsOptions: entries of type 1 go to the weekly field
     * and entries of type 2 to the monthly field.
     */
    private DailyCoinsOptionModel mWeeklyCoinsOption;
    private DailyCoinsOptionModel mMonthlyCoinsOption;
    /**
     * These three flags drive the watch-video row. They are read only in onBindViewHolder, so a
     * change made through setVideoLoaded shows only after that row is bound again.
     */
    private boolean isVideoLoaded = false;
    private boolean mDislpayLoading = false;
    private boolean mIsNoVideoAvailable = false;

    /**
     * The activity is used for resources, toasts and purchase calls. Click handlers cast it to
     * BaseActivity, so it must be one for purchase clicks to work. The translate option and
     * daily-coin options are loaded here so that click handlers usually find them already set.
     */
    public CashierAdapter(Activity mActivity, List<CashierItem> cashierItems, CashierCallback callback) {
        this.cashierItems = cashierItems;
        this.mActivity = mActivity;
        this.iconItemCashier = mActivity.getResources().obtainTypedArray(R.array.cashier_icon_item);
        mTranslateOptionModel = RedrawPreferences.getInstance().getCurrentTranslateOptionFromPrefs();
        mAdapterCallback = callback;
        loadDailyCoinsOptions();
    }

    /**
     * Holder for the standard purchase card built from item_cashier. The ribbon, label icon, extra
     * label and no-ads label are switched on per SKU in onBindViewHolder.
     */
    protected static class ShopViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;
        public final TextView subText;
        public final TextView price;
        public final RelativeLayout itemCardLayout;
        public final CardView cardView;
        public final TextView noAdsLabel;
        public final TextView labelIconAditional;
        public final ImageView labelIcon;
        public final ImageView ribbonCashier;

        public ShopViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card);
            labelIconAditional = itemView.findViewById(R.id.label_icon_additional);
            labelIcon = itemView.findViewById(R.id.label_icon);
            itemCardLayout = (RelativeLayout) itemView.findViewById(R.id.item_card_layout);
            titleText = (TextView) itemView.findViewById(R.id.item_text);
            subText = (TextView) itemView.findViewById(R.id.subtext);
            ribbonCashier = (ImageView) itemView.findViewById(R.id.ribbon_cashier);
            price = (TextView) itemView.findViewById(R.id.price);
            noAdsLabel = itemView.findViewById(R.id.no_ads_label);
        }
    }

    /**
     * Scans the stored daily-coin options and keeps the last entry of type 1 as weekly and the
     * last of type 2 as monthly. Entries of any other type are ignored. A null list leaves both
     * fields as they were. It is public and is called again from initDailyCoinsViews while either
     * field is still null.
     */
    public void loadDailyCoinsOptions() {
        ArrayList<DailyCoinsOptionModel> options = RedrawPreferences.getInstance().getDailyCoinsOptionsList();
        if (options != null) {
            for (DailyCoinsOptionModel optionModel : options) {
                if (optionModel.getType() == 1) {
                    mWeeklyCoinsOption = optionModel;
                    continue;
                }
                if (optionModel.getType() == 2) {
                    mMonthlyCoinsOption = optionModel;
                }
            }
        }
    }

    /**
     * Counts come straight from the stored list, one row per CashierItem.
     */
    @Override
    public int getItemCount() {
        return cashierItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_cashier_watch_video, parent, false);
            return new WatchVideoViewHolder(view);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.item_cashier_play_wheel, parent, false);
            return new PlayWheelViewHolder(view);
        }
        View view = inflater.inflate(R.layout.item_cashier, parent, false);
        return new ShopViewHolder(view);
    }

    /**
     * Branches on the runtime holder class rather than the view type, so each branch fills only
     * the views that its holder declares.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ShopViewHolder shopViewHolder;
        WatchVideoViewHolder watchVideoViewHolder;
        PlayWheelViewHolder playWheelViewHolder;

        // The play-wheel row only sets its texts and a click handler. The wheel image view held by
        // its holder is not touched here.
        if (holder instanceof PlayWheelViewHolder) {
            playWheelViewHolder = (PlayWheelViewHolder) holder;
            playWheelViewHolder.titleText.setText(cashierItems.get(position).getTitle());
            playWheelViewHolder.subText.setText(cashierItems.get(position).getSubitle());

            playWheelViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The wheel opens only when the host is MainActivity. In any other activity
                    // the click does nothing.
                    if (mActivity instanceof MainActivity) {
                        ((MainActivity) mActivity).getFortuneWheelManager().showWheel();
                    }
                }
            });
        } else if (holder instanceof WatchVideoViewHolder) {
            watchVideoViewHolder = (WatchVideoViewHolder) holder;
            // All three video indicators are hidden first because holders are recycled and may
            // still show an earlier state. The flags below then switch on only what applies.
            watchVideoViewHolder.noVideoAvailabe.setVisibility(View.GONE);
            watchVideoViewHolder.progressBar.setVisibility(View.GONE);
            watchVideoViewHolder.overlayProgressBar.setVisibility(View.GONE);
            watchVideoViewHolder.titleText.setText(cashierItems.get(position).getTitle());
            watchVideoViewHolder.subText.setText(cashierItems.get(position).getSubitle());
            setWatchVideoClickListener(watchVideoViewHolder.cardView);

            // State precedence for the video row: once loaded, nothing extra is shown. While not
            // loaded, "loading" wins over "no video". If neither flag is set, the row looks the
            // same as a loaded one.
            if (!isVideoLoaded) {
                if (mDislpayLoading) {
                    watchVideoViewHolder.progressBar.setVisibility(View.VISIBLE);
                    watchVideoViewHolder.overlayProgressBar.setVisibility(View.VISIBLE);
                } else if (mIsNoVideoAvailable) {
                    watchVideoViewHolder.progressBar.setVisibility(View.GONE);
                    watchVideoViewHolder.overlayProgressBar.setVisibility(View.GONE);
                    watchVideoViewHolder.noVideoAvailabe.setVisibility(View.VISIBLE);
                }
            }
        } else if (holder instanceof ShopViewHolder){
            shopViewHolder = (ShopViewHolder) holder;
            if ("redraw".equals("timmy"))
                shopViewHolder.itemView.setVisibility(View.GONE);
            // The title chain below picks the ribbon drawable, label icon and label visibility for
            // each known SKU by comparing the title with localized string resources. A title that
            // matches none leaves the holder's earlier styling in place.
            if (cashierItems.get(position).getTitle() != null) {
                shopViewHolder.titleText.setText(cashierItems.get(position).getTitle());
            }
            // Weekly and monthly coin cards, and translate pack 1, share the hand icon but use
            // different ribbons. Translate packs 1 to 3 also show the additional label.
            if (cashierItems.get(position).getTitle().equals(mActivity.getString(R.string.sku_weekly_coins_card_title))) {
                shopViewHolder.ribbonCashier.setImageResource(R.drawable.ic_ribbon_90);
                shopViewHolder.labelIcon.setImageResource(R.drawable.ic_hand);
                shopViewHolder.ribbonCashier.setVisibility(View.VISIBLE);
                shopViewHolder.noAdsLabel.setVisibility(View.VISIBLE);
            } else if (cashierItems.get(position).getTitle().equals(mActivity.getString(R.string.sku_monthly_coins_card_title))) {
                shopViewHolder.ribbonCashier.setImageResource(R.drawable.ic_ribbon_80);
                shopViewHolder.labelIcon.setImageResource(R.drawable.ic_hand);
                shopViewHolder.ribbonCashier.setVisibility(View.VISIBLE);
                shopViewHolder.noAdsLabel.setVisibility(View.VISIBLE);
            } else if (cashierItems.get(position).getTitle().equals(mActivity.getString(R.string.sku_translate_pack_1_title))) {
                shopViewHolder.ribbonCashier.setImageResource(R.drawable.ic_ribbon_40);
                shopViewHolder.labelIcon.setImageResource(R.drawable.ic_hand);
                shopViewHolder.ribbonCashier.setVisibility(View.VISIBLE);
                shopViewHolder.noAdsLabel.setVisibility(View.VISIBLE);
                shopViewHolder.labelIconAditional.setVisibility(View.VISIBLE);
            } else if (cashierItems.get(position).getTitle().equals(mActivity.getString(R.string.sku_translate_pack_2_title))) {
                shopViewHolder.ribbonCashier.setImageResource(R.drawable.ic_ribbon_75);
                shopViewHolder.labelIcon.setImageResource(R.drawable.ic_pack);
                shopViewHolder.ribbonCashier.setVisibility(View.VISIBLE);
                shopViewHolder.labelIconAditional.setVisibility(View.VISIBLE);
                shopViewHolder.noAdsLabel.setVisibility(View.VISIBLE);
            } else if (cashierItems.get(position).getTitle().equals(mActivity.getString(R.string.sku_translate_pack_3_title))) {
                shopViewHolder.ribbonCashier.setImageResource(R.drawable.ic_ribbon_90);
                shopViewHolder.labelIcon.setImageResource(R.drawable.ic_heap);
                shopViewHolder.ribbonCashier.setVisibility(View.VISIBLE);
                shopViewHolder.labelIconAditional.setVisibility(View.VISIBLE);
                shopViewHolder.noAdsLabel.setVisibility(View.VISIBLE);
            } else if (cashierItems.get(position).getTitle().equals(mActivity.getString(R.string.sku_instant_translate_1_title))) {
                shopViewHolder.labelIcon.setImageResource(R.drawable.ic_translate);
                shopViewHolder.noAdsLabel.setVisibility(View.VISIBLE);
            } else if (cashierItems.get(position).getTitle().equals(mActivity.getString(R.string.sku_instant_translate_2_title))) {
                shopViewHolder.labelIcon.setImageResource(R.drawable.ic_translate);
                shopViewHolder.noAdsLabel.setVisibility(View.VISIBLE);
            } else if (cashierItems.get(position).getTitle().equals(mActivity.getString(R.string.sku_instant_translate_3_title))) {
                shopViewHolder.labelIcon.setImageResource(R.drawable.ic_translate);
                shopViewHolder.noAdsLabel.setVisibility(View.VISIBLE);
            } else if (cashierItems.get(position).getTitle().equals(mActivity.getString(R.string.sku_hand_title))) {
                shopViewHolder.labelIcon.setImageResource(R.drawable.ic_hand);
                shopViewHolder.noAdsLabel.setVisibility(View.GONE);
            } else if (cashierItems.get(position).getTitle().equals(mActivity.getString(R.string.sku_pack_title))) {
                shopViewHolder.labelIcon.setImageResource(R.drawable.ic_pack);
                shopViewHolder.noAdsLabel.setVisibility(View.GONE);
            } else if (cashierItems.get(position).getTitle().equals(mActivity.getString(R.string.sku_heap_title))) {
                shopViewHolder.labelIcon.setImageResource(R.drawable.ic_heap);
                shopViewHolder.noAdsLabel.setVisibility(View.GONE);
            } else if (cashierItems.get(position).getTitle().equals(mActivity.getString(R.string.sku_bag_title))) {
                shopViewHolder.labelIcon.setImageResource(R.drawable.ic_bag);
                shopViewHolder.noAdsLabel.setVisibility(View.GONE);
            } else if (cashierItems.get(position).getTitle().equals(mActivity.getString(R.string.sku_pile_title))) {
                shopViewHolder.labelIcon.setImageResource(R.drawable.ic_pile);
                shopViewHolder.noAdsLabel.setVisibility(View.GONE);
            }
            // Subtitle and price are set for every standard card, whatever its title, before the
            // click handler is chosen.
            shopViewHolder.subText.setText(cashierItems.get(position).getSubitle());
            shopViewHolder.price.setText(cashierItems.get(position).getPrice());
            // Click wiring is attached to the CardView. The item card layout is passed along, but
            // the shown branches do not use it.
            setItemClickListener(cashierItems.get(position), shopViewHolder.itemCardLayout, shopViewHolder.cardView);
        }
    }

    /**
     * Each watch-video row tap goes to the callback. Nothing on the adapter side checks the loaded
     * or loading flags before it does.
     */
    private void setWatchVideoClickListener(CardView cardView) {
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapterCallback.onVideoRewardCallback();
            }
        });
    }

    /**
     * Routes a standard card to its click behaviour by title. Coin subscriptions go to
     * initDailyCoinsViews, translate SKUs to initTranslateViews, and the five plain coin SKUs each
     * call their own BaseActivity purchase method. A title outside these groups gets no listener
     * from this method.
     */
    private void setItemClickListener(CashierItem cashierItem, RelativeLayout layout, CardView cardView) {
        if (cashierItem.getTitle().equals(mActivity.getString(R.string.sku_weekly_coins_card_title)) ||
                cashierItem.getTitle().equals(mActivity.getString(R.string.sku_monthly_coins_card_title))){
            initDailyCoinsViews(cashierItem, cardView);
        } else if (cashierItem.getTitle().equals(mActivity.getString(R.string.sku_translate_pack_1_title)) ||
                cashierItem.getTitle().equals(mActivity.getString(R.string.sku_translate_pack_2_title)) ||
                cashierItem.getTitle().equals(mActivity.getString(R.string.sku_translate_pack_3_title)) ||
                cashierItem.getTitle().equals(mActivity.getString(R.string.sku_instant_translate_1_title)) ||
                cashierItem.getTitle().equals(mActivity.getString(R.string.sku_instant_translate_2_title)) ||
                cashierItem.getTitle().equals(mActivity.getString(R.string.sku_instant_translate_3_title))) {
            initTranslateViews(cashierItem, layout, cardView);
        } else if (cashierItem.getTitle().equals(mActivity.getString(R.string.sku_hand_title))) {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mActivity).onPurchaseHandSku();
                }
            });
        } else if (cashierItem.getTitle().equals(mActivity.getString(R.string.sku_bag_title))) {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mActivity).onPurchaseBagSku();
                }
            });
        } else if (cashierItem.getTitle().equals(mActivity.getString(R.string.sku_pack_title))) {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mActivity).onPurchasePackSku();
                }
            });
        } else if (cashierItem.getTitle().equals(mActivity.getString(R.string.sku_heap_title))) {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mActivity).onPurchaseHeapSku();
                }
            });
        } else if (cashierItem.getTitle().equals(mActivity.getString(R.string.sku_pile_title))) {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mActivity).onPurchasePileSku();
                }
            });
        }
    }

    /**
     * Both handlers read the option fields when the card is clicked, not when it is bound, so an
     * option loaded after binding is still seen. If either option is missing, both are reloaded
     * first. A reload that still finds nothing leaves the click to start a purchase.
     */
    public void initDailyCoinsViews(final CashierItem cashierItem, CardView cardView) {
        if (mWeeklyCoinsOption == null || mMonthlyCoinsOption == null)
            loadDailyCoinsOptions();

        if (cashierItem.getTitle().equals(mActivity.getString(R.string.sku_weekly_coins_card_title))) {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An active weekly option blocks a new purchase and shows a toast with the
                    // time left instead. When the option is inactive or still null, the weekly
                    // coins purchase is started.
                    if (mWeeklyCoinsOption != null && mWeeklyCoinsOption.isWeeklyActive()) {
                        String inactiveLabel = mActivity.getResources().getString(
                                R.string.cashier_90days_inactive_label_format);

                        // Splits the remaining milliseconds into days, leftover hours and leftover
                        // minutes. Example: 93,784,000 ms gives toDays 1, toHours 26 so hours
                        // 26-24=2, and toMinutes 1563 so minutes 1563-1560=3, which is 1 day, 2
                        // hours, 3 minutes. The seconds are dropped.
                        long count = mWeeklyCoinsOption.getRemainingMillis();
                        long days = TimeUnit.MILLISECONDS.toDays(count);
                        long hours = TimeUnit.MILLISECONDS.toHours(count) - TimeUnit.DAYS.toHours(
                                TimeUnit.MILLISECONDS.toDays(count));
                        long minutes =
                                TimeUnit.MILLISECONDS.toMinutes(count) - TimeUnit.HOURS.toMinutes(
                                        TimeUnit.MILLISECONDS.toHours(count));

                        // The days, hours and minutes are filled into one shared format string,
                        // and the result is placed into the toast string for this option.
                        String message =
                                String.format(inactiveLabel, days, hours,
                                        minutes);

                        Toast.makeText(mActivity, mActivity.getString(R.string.daily_coins_claimed_7days_still_active_toast,
                                message), Toast.LENGTH_SHORT).show();
                    } else {
                        ((BaseActivity) mActivity).onPurchaseWeeklyCoinsSku();
                    }
                }
            });
        } else if (cashierItem.getTitle().equals(mActivity.getString(R.string.sku_monthly_coins_card_title))) {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same flow as the weekly card, but it checks isMonthlyActive on the monthly
                    // option and uses the 30-day toast text and the monthly purchase.
                    if (mMonthlyCoinsOption != null && mMonthlyCoinsOption.isMonthlyActive()) {
                        String inactiveLabel = mActivity.getResources().getString(
                                R.string.cashier_90days_inactive_label_format);

                        long count = mMonthlyCoinsOption.getRemainingMillis();
                        long days = TimeUnit.MILLISECONDS.toDays(count);
                        long hours = TimeUnit.MILLISECONDS.toHours(count) - TimeUnit.DAYS.toHours(
                                TimeUnit.MILLISECONDS.toDays(count));
                        long minutes =
                                TimeUnit.MILLISECONDS.toMinutes(count) - TimeUnit.HOURS.toMinutes(
                                        TimeUnit.MILLISECONDS.toHours(count));

                        String message =
                                String.format(inactiveLabel, days, hours,
                                        minutes);

                        Toast.makeText(mActivity, mActivity.getString(R.string.daily_coins_claimed_30days_still_active_toast,
                                message), Toast.LENGTH_SHORT).show();
                    } else {
                        ((BaseActivity) mActivity).onPurchaseMonthlyCoinsSku();
                    }
                }
            });
        }
    }

    /**
     * Translate SKUs are handled in pairs: pack 1 with instant 1, pack 2 with instant 2, pack 3
     * with instant 3. The translate option is reloaded from preferences if it was null when the
     * adapter was built.
     */
    public void initTranslateViews(final CashierItem cashierItem, RelativeLayout layout, CardView cardView) {
        if (mTranslateOptionModel == null)
            mTranslateOptionModel = RedrawPreferences.getInstance().getCurrentTranslateOptionFromPrefs();

        if (cashierItem.getTitle().equals(mActivity.getString(R.string.sku_translate_pack_1_title)) ||
                cashierItem.getTitle().equals(mActivity.getString(R.string.sku_instant_translate_1_title))) {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pack 1 and instant 1 are both blocked while the 30-day translate option is
                    // active, and the toast shows its remaining time.
                    if (mTranslateOptionModel != null && mTranslateOptionModel.is30DaysActive()) {
                        String inactiveLabel = mActivity.getResources().getString(
                                R.string.cashier_90days_inactive_label_format);

                        long count = mTranslateOptionModel.getRemainingMillis();
                        long days = TimeUnit.MILLISECONDS.toDays(count);
                        long hours = TimeUnit.MILLISECONDS.toHours(count) - TimeUnit.DAYS.toHours(
                                TimeUnit.MILLISECONDS.toDays(count));
                        long minutes =
                                TimeUnit.MILLISECONDS.toMinutes(count) - TimeUnit.HOURS.toMinutes(
                                        TimeUnit.MILLISECONDS.toHours(count));

                        String message =
                                String.format(inactiveLabel, days, hours,
                                        minutes);

                        Toast.makeText(mActivity, mActivity.getString(R.string.translate_claimed_30days_still_active_toast,
                                message), Toast.LENGTH_SHORT).show();
                    } else {
                        // When the option is not active, the title picks the purchase method: pack
                        // 1 buys the translate pack, and instant 1 buys the 30-day translate SKU.
                        if (cashierItem.getTitle().equals(mActivity.getString(R.string.sku_translate_pack_1_title))) {
                            ((BaseActivity) mActivity).onPurchaseTranslatePackOneSku();
                        } else {
                            ((BaseActivity) mActivity).onPurchase30DaysTranslateSku();
                        }
                    }
                }
            });
        } else if (cashierItem.getTitle().equals(mActivity.getString(R.string.sku_translate_pack_2_title)) ||
                cashierItem.getTitle().equals(mActivity.getString(R.string.sku_instant_translate_2_title))) {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pack 2 and instant 2 follow the same pattern but check is90DaysActive, use
                    // the 90-day toast and buy pack two or the 90-day SKU.
                    if (mTranslateOptionModel != null && mTranslateOptionModel.is90DaysActive()) {
                        String inactiveLabel = mActivity.getResources().getString(
                                R.string.cashier_90days_inactive_label_format);

                        long count = mTranslateOptionModel.getRemainingMillis();
                        long days = TimeUnit.MILLISECONDS.toDays(count);
                        long hours = TimeUnit.MILLISECONDS.toHours(count) - TimeUnit.DAYS.toHours(
                                TimeUnit.MILLISECONDS.toDays(count));
                        long minutes =
                                TimeUnit.MILLISECONDS.toMinutes(count) - TimeUnit.HOURS.toMinutes(
                                        TimeUnit.MILLISECONDS.toHours(count));

                        String message =
                                String.format(inactiveLabel, days, hours,
                                        minutes);

                        Toast.makeText(mActivity, mActivity.getString(R.string.translate_claimed_90days_still_active_toast,
                                message), Toast.LENGTH_SHORT).show();
                    } else {
                        if (cashierItem.getTitle().equals(mActivity.getString(R.string.sku_translate_pack_2_title))) {
                            ((BaseActivity) mActivity).onPurchaseTranslatePackTwoSku();
                        } else {
                            ((BaseActivity) mActivity).onPurchase90DaysTranslateSku();
                        }
                    }
                }
            });
        } else if (cashierItem.getTitle().equals(mActivity.getString(R.string.sku_translate_pack_3_title)) ||
                cashierItem.getTitle().equals(mActivity.getString(R.string.sku_instant_translate_3_title))) {
            // The third pair has no active-state check and always starts a purchase: pack 3 calls
            // the pack-three method, and instant 3 calls the lifetime translate method.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cashierItem.getTitle().equals(mActivity.getString(R.string.sku_translate_pack_3_title))) {
                        ((BaseActivity) mActivity).onPurchaseTranslatePackThreeSku();
                    } else {
                        ((BaseActivity) mActivity).onPurchaseLifetimeTranslateSku();
                    }
                }
            });
        }
    }

    /**
     * The view type is the item's own type value, which onCreateViewHolder maps to a layout. The
     * guard returns 0 for a null or empty list, and 0 selects the standard card.
     */
    @Override
    public int getItemViewType(int position) {
        if (cashierItems != null && !cashierItems.isEmpty()) {
            return cashierItems.get(position).getItemType();
        } else {
            return 0;
        }
    }

    @Nullable
    @Override
    public DiffUtil.Callback getDiffCallback(List<ShopViewHolder> oldList, List<ShopViewHolder> newList) {
        return null;
    }

    /**
     * Holder for the watch-video row. Its progress bar, overlay and "no video" label are switched
     * on or off in onBindViewHolder from the adapter's three video flags.
     */
    protected static class WatchVideoViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView subText;
        public final RelativeLayout itemCardLayout;
        public final CardView cardView;
        public final ProgressBar progressBar;
        /**
         * Overlay shown together with the progress bar while the video is loading.
         */
        public final View overlayProgressBar;
        public final TextView noVideoAvailabe;

        public WatchVideoViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card);
            itemCardLayout = (RelativeLayout) itemView.findViewById(R.id.item_card_layout);
            titleText = (TextView) itemView.findViewById(R.id.item_text);
            subText = (TextView) itemView.findViewById(R.id.subtext);
            overlayProgressBar = (View) itemView.findViewById(R.id.overlay);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            noVideoAvailabe = itemView.findViewById(R.id.no_video_available);
        }
    }

    /**
     * Holder for the play-wheel row built from item_cashier_play_wheel. Only its title, subtitle
     * and card click are used when it is bound.
     */
    protected static class PlayWheelViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView subText;
        public final CircularImageView mWheelView;
        public final RelativeLayout itemCardLayout;
        public final CardView cardView;

        public PlayWheelViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card);
            itemCardLayout = (RelativeLayout) itemView.findViewById(R.id.item_card_layout);
            titleText = (TextView) itemView.findViewById(R.id.item_text);
            subText = (TextView) itemView.findViewById(R.id.subtext);
            mWheelView = (CircularImageView) itemView.findViewById(R.id.big_chest);
        }
    }

    /**
     * Stores the three video-row flags without notifying the adapter. The caller has to trigger a
     * rebind of the video row for the new state to appear. Passing loaded=true hides both the
     * progress and the "no video" views.
     */
    public void setVideoLoaded(boolean isLoaded, boolean dislpayLoading, boolean noVideoAvailable) {
        isVideoLoaded = isLoaded;
        mDislpayLoading = dislpayLoading;
        mIsNoVideoAvailable = noVideoAvailable;
    }
}
