/*
 * Feeds a RecyclerView with online sticker rows and, for the STICKER_ONLINE store type, native ad
 * rows placed between them. updateItems rebuilds the incoming list by dropping old ad rows and
 * inserting new ones from MainActivity's NativeAdsManager, then hands the result to StoreAdapter.
 * OnlineStoreItem wraps either a sticker or an ad, and that choice sets both the view type and
 * which bind method fills the holder. getDiffCallback supplies the DiffUtil rules that decide
 * which rows match between two lists. Tapping a sticker checks the network, stores the tapped
 * position in mCurrentAnimationView and opens the details screen with shared-element transitions
 * on the preview and title.
 */
package com.dramerio.redrawkeyboard.app.main.store.stickers.online;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.squareup.picasso.Picasso;
import com.dramerio.redrawkeyboard.R;
import com.dramerio.redrawkeyboard.app.details.DetailsActivityStickers;
import com.dramerio.redrawkeyboard.app.main.MainActivity;
import com.dramerio.redrawkeyboard.app.main.store.main.StoreAdapter;
import com.dramerio.redrawkeyboard.app.main.store.main.StoreItemInfo;
import com.dramerio.redrawkeyboard.app.main.store.view_holders.NativeAdViewHolder;
import com.dramerio.redrawkeyboard.app.main.store.view_holders.StickerItemViewHolderOnline;
import com.dramerio.redrawkeyboard.utils.Compat;
import com.dramerio.redrawkeyboard.utils.CompatMaterial;
import com.dramerio.redrawkeyboard.utils.ContextUtils;
import com.dramerio.redrawkeyboard.utils.VisualUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the list in Stickers Fragment
 */
public class StickersAdapterOnline extends StoreAdapter<StickersAdapterOnline.OnlineStoreItem> {
    /**
     * Reacts to ads finishing loading by calling StoreAdapter's no-argument updateItems. It is
     * kept in a field so that onDestroy can remove the same instance.
     */
    private final NativeAdsManager.Listener mFacebookNativesListener;
    /**
     * Adapter position of the last sticker that was opened, passed to the details screen. It is -1
     * until a sticker is opened and can be read or reset through the getter and setter.
     */
    protected int mCurrentAnimationView;
    /**
     * Store type given at construction. Only STICKER_ONLINE gets ad filtering and insertion in
     * updateItems.
     */
    private final String mStoreType;

    public StickersAdapterOnline(String type, MainActivity activity) {
        this(type, activity, null);
    }

    public StickersAdapterOnline(String type, MainActivity activity, List<OnlineStoreItem> data) {
        super (activity, data);

        mCurrentAnimationView = -1;
        mFacebookNativesListener = new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                updateItems();
            }

            @Override
            public void onAdError(AdError adError) {}
        };
        if ("redraw".equals("timmy") && "STICKER_ONLINE".equals(type)) {
            activity.addFacebookNativesListener(mFacebookNativesListener);
        }

        mStoreType = type;
    }

    public void onDestroy() {
        if ("redraw".equals("timmy") && "STICKER_ONLINE".equals(mStoreType)) {
            ((MainActivity) mActivity).removeFacebookListener(mFacebookNativesListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list reports type 0, which is TYPE_STICKER. Otherwise the item at the
        // position decides, so the position must be within mItems.
        return (mItems == null || mItems.isEmpty()) ? 0 : mItems.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case OnlineStoreItem.TYPE_STICKER:
                return new StickerItemViewHolderOnline(inflater.inflate(R.layout.sticker_item_view_online, parent, false));
            case OnlineStoreItem.TYPE_NATIVE_AD:
                return new NativeAdViewHolder(inflater.inflate(R.layout.view_native_ad, parent, false));
        }
        // Only the two OnlineStoreItem types have layouts, and any other view type is rejected.
        throw new IllegalArgumentException();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // StoreAdapter's binding runs first, and the row-specific binding below then fills in the
        // holder.
        super.onBindViewHolder(viewHolder, position);

        OnlineStoreItem item = mItems.get(position);
        if (item.getItemType() == OnlineStoreItem.TYPE_STICKER) {
            onBindStickerViewHolder(item.getThemeInfo(), (StickerItemViewHolderOnline) viewHolder, position);
        } else if (item.getItemType() == OnlineStoreItem.TYPE_NATIVE_AD) {
            onBindNativeAdViewHolder((NativeAdViewHolder) viewHolder, item.getNativeAd());
        } else {
            throw new IllegalStateException();
        }
    }

    private void onBindStickerViewHolder(final StoreItemInfo sticker, final StickerItemViewHolderOnline holder, final int position) {
        holder.textTitle.setText(sticker.name);

        if (sticker.isPurchased) {
            holder.textPrice.setVisibility(View.INVISIBLE);
            holder.imageCoin.setVisibility(View.INVISIBLE);
            holder.imageCheck.setVisibility(View.VISIBLE);
        } else {
            holder.imageCoin.setVisibility(View.VISIBLE);
            holder.imageCheck.setVisibility(View.INVISIBLE);
            holder.textPrice.setVisibility(View.VISIBLE);
            // A cost of zero or less shows the free label instead of a number. The coin is set to
            // GONE rather than INVISIBLE, so it takes no space.
            if (sticker.cost > 0) {
                holder.textPrice.setText(String.valueOf(sticker.cost));
            } else {
                holder.textPrice.setText(mActivity.getString(R.string.price_free));
                holder.imageCoin.setVisibility(View.GONE);
            }
        }

        holder.imageTheme.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.get()
                .load(sticker.lowResImagePreview)
                .into(holder.imageTheme);

        // The names include the position, so no two rows share a transition name for the preview
        // or the title.
        final String themePreviewAnimName = "theme_animation" + position;
        final String titleAnimName = "title_animation" + position;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ContextUtils.isNetworkAvailable(mActivity)) {
                    VisualUtils.showDialogNetworkError(mActivity);
                    return;
                }

                // This uses the holder's adapter position at the moment of the click rather than
                // the position captured at bind time, which can be out of date after rows move.
                startDetailsActivity(sticker, view, holder.getAdapterPosition(), themePreviewAnimName, titleAnimName);
            }
        });

        // The same names are set on the row's views at bind time, so they are already in place
        // before a click starts the transition.
        CompatMaterial.setViewTransitionName(holder.imageTheme, themePreviewAnimName);
        CompatMaterial.setViewTransitionName(holder.textTitle, titleAnimName);
    }

    private void onBindNativeAdViewHolder(NativeAdViewHolder viewHolder, NativeAd nativeAd) {
        // A recycled ad holder can still contain the previous ad's view, so it is cleared before
        // the newly rendered ad view is added.
        viewHolder.mNativeView.removeAllViews();
        viewHolder.mNativeView.addView(NativeAdView.render(viewHolder.itemView.getContext(), nativeAd, NativeAdView.Type.HEIGHT_300));
    }

    @Override
    public DiffUtil.Callback getDiffCallback(List<OnlineStoreItem> oldList, List<OnlineStoreItem> newList) {
        return new OnlineStoreItemDiffCallback(oldList, newList);
    }

    protected void startDetailsActivity(final StoreItemInfo sticker, View view, int viewHolderAdapterPosition, String animName, String titleName) {
        // These checks, like the isRunning check below, drop the tap silently, leaving
        // mCurrentAnimationView unchanged.
        if (sticker == null || view == null) {
            return;
        }

        if (!mActivity.isRunning()) {
            return;
        }

        mCurrentAnimationView = viewHolderAdapterPosition;
        mActivity.setForceRunning(false);
        Bundle data = new Bundle();
        // The sticker goes inside a nested Bundle stored under the key bundle. The screen path,
        // tapped position and source label are top-level extras.
        data.putParcelable("extra_item", sticker);

        Intent themeDetailsIntent = new Intent(mActivity, DetailsActivityStickers.class);
        themeDetailsIntent.putExtra("bundle", data);
        themeDetailsIntent.putExtra("screen_path", getScreenPath());
        themeDetailsIntent.putExtra("current_position_animation", mCurrentAnimationView);
        themeDetailsIntent.putExtra("extra_from", "Stickers");

        // Finds the preview and title views inside the tapped row by id. They become the shared
        // elements passed to Compat.startActivityWithTransition.
        View imageView = view.findViewById(R.id.image_preview);
        View textView = view.findViewById(R.id.text_name);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setTransitionName(animName);
            textView.setTransitionName(titleName);

            CompatMaterial.setViewTransitionName(imageView, animName);
            CompatMaterial.setViewTransitionName(textView, titleName);
        }

        Compat.startActivityWithTransition(
                mActivity,
                themeDetailsIntent,
                90,
                imageView,
                textView,
                animName,
                titleName
        );
    }

    private ArrayList<String> getScreenPath() {
        ArrayList<String> screenPath = new ArrayList<>();
        screenPath.add("stickers");
        return screenPath;
    }

    public int getCurrentAnimationView() {
        return mCurrentAnimationView;
    }

    public void setCurrentAnimationView(int currentAnimationView) {
        this.mCurrentAnimationView = currentAnimationView;
    }

    @Override
    public void updateItems(List<OnlineStoreItem> items) {
        // Lists for any other store type pass through unchanged.
        if ("STICKER_ONLINE".equals(mStoreType)) {
            List<OnlineStoreItem> filteredItems = new ArrayList<>();
            if (items != null) {
                // Ad rows are removed first, so repeated calls, such as the one made after ads
                // load, start from stickers only and don't pile up duplicate ads. A null list
                // becomes an empty one.
                for (OnlineStoreItem item : items) {
                    if (item.getItemType() == OnlineStoreItem.TYPE_STICKER) {
                        filteredItems.add(item);
                    }
                }
            }

            NativeAdsManager nativeAdsManager = ((MainActivity) mActivity).getFacebookNativesManager();
            // The loop bound is the sticker count taken before any ads are inserted.
            final int itemsSize = filteredItems.size();
            if (nativeAdsManager != null && nativeAdsManager.isLoaded()) {
                // Example with 20 stickers: an ad is inserted at 6, then i becomes 17, which is
                // below 20, so another ad goes in at 17, and then i becomes 28, which stops the
                // loop. The result is 6 stickers, an ad, 10 stickers, an ad, then 4 stickers.
                // Fewer than 7 stickers gets no ads, and each insert index stays within the
                // growing list.
                for (int i = 6; i < itemsSize; i += 11) {
                    filteredItems.add(i, OnlineStoreItem.newNativeAdItem(nativeAdsManager.nextNativeAd()));
                }
            }

            items = filteredItems;
        }

        super.updateItems(items);
    }

    /**
     * Row model that holds exactly one of a sticker or a native ad. Each factory leaves the other
     * field null.
     */
    public static class OnlineStoreItem {
        public static final int TYPE_STICKER = 0;
        public static final int TYPE_NATIVE_AD = 1;

        private final StoreItemInfo mThemeInfo;
        private final NativeAd mNativeAd;

        public static OnlineStoreItem newStickerItem(@NonNull StoreItemInfo info) {
            return new OnlineStoreItem(info, null);
        }

        public static OnlineStoreItem newNativeAdItem(@NonNull NativeAd nativeAd) {
            return new OnlineStoreItem(null, nativeAd);
        }

        private OnlineStoreItem(StoreItemInfo themeInfo, NativeAd nativeAd) {
            mThemeInfo = themeInfo;
            mNativeAd = nativeAd;
        }

        public int getItemType() {
            // The type is inferred from which field is set: a non-null sticker means TYPE_STICKER,
            // and anything else is treated as an ad.
            return (mThemeInfo != null) ? TYPE_STICKER : TYPE_NATIVE_AD;
        }

        public StoreItemInfo getThemeInfo() {
            // Asking for the wrong kind throws IllegalStateException instead of returning null, so
            // callers must check getItemType first.
            if (getItemType() != TYPE_STICKER) {
                throw new IllegalStateException();
            }

            return mThemeInfo;
        }

        public NativeAd getNativeAd() {
            if (getItemType() != TYPE_NATIVE_AD) {
                throw new IllegalStateException();
            }

            return mNativeAd;
        }
    }

    private static class OnlineStoreItemDiffCallback extends DiffUtil.Callback {
        private final List<OnlineStoreItem> oldList;
        private final List<OnlineStoreItem> newList;

        public OnlineStoreItemDiffCallback(List<OnlineStoreItem> oldList, List<OnlineStoreItem> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty, and the same applies to the new list.
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newList != null ? newList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            OnlineStoreItem oldItem = oldList.get(oldItemPosition);
            OnlineStoreItem newItem = newList.get(newItemPosition);

            if (oldItem.getItemType() != newItem.getItemType()) {
                return false;
            }

            if (oldItem.getItemType() == OnlineStoreItem.TYPE_STICKER) {
                StoreItemInfo oldInfo = oldItem.getThemeInfo();
                StoreItemInfo newInfo = newItem.getThemeInfo();
                // Stickers match by package_name when the old item has one. When both items lack a
                // package_name, they match by id.
                return ((oldInfo.package_name == null && newInfo.package_name == null && oldInfo.id == newInfo.id)) ||
                        ((oldInfo.package_name != null && oldInfo.package_name.equals(newInfo.package_name)));
            } else {
                // Ads match only when both rows hold the same NativeAd object.
                return oldItem.getNativeAd() == newItem.getNativeAd();
            }
        }


        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents count as equal whenever the rows match as items, so a matched row is never
            // reported as changed.
            return areItemsTheSame(oldItemPosition, newItemPosition);
        }
    }
}
