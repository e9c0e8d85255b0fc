/*
 * Fills a RecyclerView of online keyboard themes that mixes three kinds of rows: plain themes,
 * locked themes that are unlocked by watching a rewarded video, and Facebook native ads.
 * updateItems rebuilds the list by dropping old ad rows, marking locked themes and inserting fresh
 * ads, then hands it to the base adapter, which diffs it with OnlineStoreItemDiffCallback. Tapping
 * a theme opens DetailsActivityThemes with a shared-element transition. Tapping a locked theme
 * shows or loads a reward through MainActivity, and the reward callbacks clear isLocked on the
 * tapped item so it rebinds as a plain theme.
 */
package com.dramerio.redrawkeyboard.app.main.store.themes.online;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.squareup.picasso.Picasso;
import com.dramerio.redrawkeyboard.R;
import com.dramerio.redrawkeyboard.analytics.Analytics;
import com.dramerio.redrawkeyboard.app.details.DetailsActivityThemes;
import com.dramerio.redrawkeyboard.app.main.MainActivity;
import com.dramerio.redrawkeyboard.app.main.store.main.StoreAdapter;
import com.dramerio.redrawkeyboard.app.main.store.main.StoreItemInfo;
import com.dramerio.redrawkeyboard.app.main.store.view_holders.NativeAdViewHolder;
import com.dramerio.redrawkeyboard.app.main.store.view_holders.ThemeItemViewHolderOnline;
import com.dramerio.redrawkeyboard.app.main.store.view_holders.ThemeItemViewHolderOnlineLocked;
import com.dramerio.redrawkeyboard.utils.Compat;
import com.dramerio.redrawkeyboard.utils.CompatMaterial;
import com.dramerio.redrawkeyboard.utils.ContextUtils;
import com.dramerio.redrawkeyboard.utils.ThemeUtils;
import com.dramerio.redrawkeyboard.utils.VisualUtils;
import com.dramerio.tmelib.TmeRewardConfig;
import com.dramerio.tmelib.internal.advertising.TMEAdsException;
import com.dramerio.tmelib.internal.advertising.reward.TMEReward;
import com.dramerio.tmelib.internal.advertising.reward.TMERewardCallback;
import com.dramerio.tmelib.internal.advertising.reward.TMERewardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class ThemesAdapterOnline extends StoreAdapter<ThemesAdapterOnline.OnlineStoreItem>
{
    /**
     * Position of the row whose preview last started a details transition, or -1 before any; set
     * by startDetailsActivity and exposed through the getter and setter below.
     */
    protected int     mCurrentAnimationView = -1;
    /**
     * True from the moment loadVideoReward asks for a reward until onReady, onFailed or
     * onProviderFailed, so repeated taps on locked rows do not start overlapping loads.
     */
    private   boolean isRewardLoading;
    /**
     * Reward that is loaded and ready to show; null until onReady and cleared again in
     * onVideoAdClosed, so each reward is shown at most once.
     */
    private   TMEReward mTMEReward;
    /**
     * Set when a locked row is tapped before a reward is ready, so onReady shows the video as soon
     * as it arrives; reset when the video closes.
     */
    private boolean isShowWhenReady;
    /**
     * Adapter position of the locked row that was last tapped, or -1; the reward callbacks use it
     * to choose which item to unlock.
     */
    private int mRewardPosition = -1;

    /**
     * When the activity's native ad manager finishes loading, this listener calls the base
     * adapter's no-argument updateItems; ads are only inserted when the manager reports isLoaded.
     */
    private final NativeAdsManager.Listener mFacebookNativesListener = new NativeAdsManager.Listener()
    {
        @Override
        public void onAdsLoaded()
        {
            updateItems();
        }

        @Override
        public void onAdError(AdError adError)
        {

        }
    };
    /**
     * Sized from the item list as it stands once the base constructor has run; later updates do
     * not resize it.
     */
    protected     boolean[]                 mIsAnimated                = new boolean[mItems.size()];
    /**
     * Passed to the details screen as "extra_from" so it knows which store the theme was opened
     * from.
     */
    private final String                    mStoreType;

    public ThemesAdapterOnline(final String storeType, final MainActivity context)
    {
        this(storeType, context, null);
    }

    public ThemesAdapterOnline(final String storeType, final MainActivity context, final List<OnlineStoreItem> items)
    {
        super(context, items);

        if ("redraw".equals("timmy"))
        {
            context.addFacebookNativesListener(mFacebookNativesListener);
        }

        mStoreType = storeType;
    }

    public void onDestroy()
    {
        if ("redraw".equals("timmy"))
        {
            ((MainActivity) mActivity).removeFacebookListener(mFacebookNativesListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int layoutType)
    {
        // Inflating with the parent but attachToRoot false lets the layout params of the parent
        // apply while RecyclerView adds the view itself.
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The view type comes from getItemViewType, so every value OnlineStoreItem.getItemType can
        // return has its own layout; any other value is a programming error and throws.
        switch(layoutType)
        {
            case OnlineStoreItem.TYPE_THEME:
                return new ThemeItemViewHolderOnline(inflater.inflate(R.layout.theme_item_view_online, parent, false));
            case OnlineStoreItem.TYPE_NATIVE_AD:
                return new NativeAdViewHolder(inflater.inflate(R.layout.view_native_ad, parent, false));
            case OnlineStoreItem.TYPE_LOCKED_THEME:
                return new ThemeItemViewHolderOnlineLocked(inflater.inflate(R.layout.theme_item_view_online_locked, parent, false));
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        super.onBindViewHolder(holder, position);

        // The base class binds first; this then dispatches on the item's current type, which must
        // match the holder created for that position.
        final OnlineStoreItem item = mItems.get(position);

        if(item.getItemType() == OnlineStoreItem.TYPE_THEME)
        {
            onBindThemeViewHolder(item.getThemeInfo(), (ThemeItemViewHolderOnline) holder, position);
        }
        else if(item.getItemType() == OnlineStoreItem.TYPE_NATIVE_AD)
        {
            onBindNativeAdViewHolder((NativeAdViewHolder) holder, item.getNativeAd());
        }
        else if(item.getItemType() == OnlineStoreItem.TYPE_LOCKED_THEME)
        {
            onBindLockedThemeViewHolder(item.getThemeInfo(), (ThemeItemViewHolderOnlineLocked) holder);
        }
        else
        {
            throw new IllegalStateException();
        }
    }

    private void onBindNativeAdViewHolder(final NativeAdViewHolder holder, final NativeAd ad)
    {
        // Holders are recycled, so the previous ad view is removed before the new one is rendered,
        // otherwise ads would stack inside the container.
        holder.mNativeView.removeAllViews();
        holder.mNativeView.addView(NativeAdView.render(holder.itemView.getContext(), ad, NativeAdView.Type.HEIGHT_300));
    }

    private void onBindThemeViewHolder(final StoreItemInfo theme, final ThemeItemViewHolderOnline holder, final int position)
    {
        // Price area has three states: purchased shows only the check mark, a null path hides
        // price, coin and check entirely, and anything else shows the price.
        holder.textTitle.setText(theme.name);

        if(theme.isPurchased)
        {
            holder.textPrice.setVisibility(View.INVISIBLE);
            holder.imageCoin.setVisibility(View.INVISIBLE);
            holder.imageCheck.setVisibility(View.VISIBLE);
        }
        else if(theme.path == null)
        {
            holder.textPrice.setVisibility(View.GONE);
            holder.imageCheck.setVisibility(View.GONE);
            holder.imageCoin.setVisibility(View.GONE);
        }
        else
        {
            holder.imageCheck.setVisibility(View.INVISIBLE);
            holder.imageCoin.setVisibility(View.VISIBLE);
            holder.textPrice.setVisibility(View.VISIBLE);

            // Example: cost 25 shows "25" next to the coin; cost 0 or less shows the localized
            // free label and hides the coin.
            if(theme.cost > 0)
            {
                holder.textPrice.setText(String.valueOf(theme.cost));
            }
            else
            {
                holder.textPrice.setText(mActivity.getString(R.string.price_free));
                holder.imageCoin.setVisibility(View.GONE);
            }
        }

        // A theme counts as installed only when it names a package and that package is present and
        // enabled on the device.
        boolean isInstalled = !TextUtils.isEmpty(theme.package_name) && ContextUtils.isPackageInstalledAndEnabled(mActivity, theme.package_name);
        // A path containing "http" is treated as having an SKU; such themes never show the ads
        // marker.
        boolean hasSku = theme.path != null && theme.path.contains("http");
        // The ads marker appears only for themes that are not installed, not locked and have no
        // http path.
        holder.adsMarker.setVisibility(!isInstalled && !theme.isLocked && !hasSku ? View.VISIBLE : View.GONE);

        holder.imageTheme.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Large devices always use the full preview; other devices use the low-resolution preview
        // when one exists and fall back to the full one otherwise.
        final Uri uri = isLargeDevice || theme.lowResImagePreview == null ? theme.imagePreview : theme.lowResImagePreview;

        // With no preview URI Picasso is not asked to load anything, so the image view keeps
        // whatever the recycled holder last showed.
        if(uri != null)
        {
            Picasso.get().load(uri).into(holder.imageTheme);
        }

        // Themes with a null path get no click listener, so they cannot open the details screen.
        if(theme.path != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(!ContextUtils.isNetworkAvailable(mActivity))
                    {
                        VisualUtils.showDialogNetworkError(mActivity);
                    }
                    else
                    {
                        // Adding the adapter position makes each row's transition names unique,
                        // e.g. position 3 gives "theme_animation3" and "title_animation3"; the
                        // position is read at click time because the list may have shifted since
                        // binding.
                        final String imageTransitionName = "theme_animation" + holder.getAdapterPosition();
                        final String titleTransitionName = "title_animation" + holder.getAdapterPosition();
                        startDetailsActivity(theme, v, holder.getAdapterPosition(), imageTransitionName, titleTransitionName);
                    }
                }
            });
        }
    }

    private void onBindLockedThemeViewHolder(final StoreItemInfo theme, final ThemeItemViewHolderOnlineLocked holder)
    {
        // Locked previews use the same image choice as unlocked ones but are blurred so the theme
        // is hidden until it is unlocked.
        final Context context = holder.itemView.getContext();
        final Uri uri = isLargeDevice || theme.lowResImagePreview == null ? theme.imagePreview : theme.lowResImagePreview;
        Picasso.get().load(uri).transform(new BlurTransformation(context)).into(holder.imageTheme);

        // Binding always resets the row to its idle look (play icon and title visible, spinner
        // hidden); this is how the spinner disappears once the list is refreshed.
        holder.imagePlay.setVisibility(View.VISIBLE);
        holder.textTitle.setVisibility(View.VISIBLE);
        holder.progressWheel.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Remembered before any branch so the reward callbacks know which item to unlock,
                // even if the reward was loaded earlier.
                mRewardPosition = holder.getAdapterPosition();

                if (!ContextUtils.isNetworkAvailable(v.getContext()))
                {
                    // Without a network only a toast is shown; no reward is loaded and the row
                    // keeps its idle look.
                    Toast.makeText(v.getContext(), v.getResources().getString(R.string.generic_no_internet_connection), Toast.LENGTH_SHORT).show();
                } else if (mTMEReward != null) {
                       // A reward preloaded earlier, for instance after the previous video closed,
                       // is shown at once.
                       mTMEReward.show();
                } else {
                    // No reward yet: ask for the video to be shown when it arrives, start a load
                    // unless one is running, and swap the play icon and title for a progress wheel
                    // while waiting.
                    isShowWhenReady = true;
                    if (!isRewardLoading) {
                        loadVideoReward();
                        mRewardPosition = holder.getAdapterPosition();
                    }
                     holder.imagePlay.setVisibility(View.GONE);
                    holder.textTitle.setVisibility(View.GONE);
                    holder.progressWheel.setVisibility(View.VISIBLE);
                }

                // The analytics event is sent on every tap, whatever branch ran; any failure is
                // logged to Crashlytics so it never breaks the click.
                try
                {
                    sendVideoRewardEventToAmazon(theme.id, holder.getAdapterPosition());
                }
                catch(Exception ex)
                {
                    Crashlytics.logException(ex);
                }
            }
        });
    }

    /**
     * Rewards are requested only through MainActivity; with any other activity nothing is loaded
     * and isRewardLoading stays false.
     */
    private void loadVideoReward() {
        if(mActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) mActivity;
            isRewardLoading = true;
            mainActivity.loadReward(new TmeRewardConfig()
                    .setLocation("main")
                    .setCallback(new TMERewardCallback() {
                        @Override
                        public void onReady(TMEReward tmeReward) {
                            // Keeps the reward for later taps and shows it right away only if a
                            // locked row is waiting for it.
                            mTMEReward = tmeReward;
                            isRewardLoading = false;
                            if(isShowWhenReady) {
                                mTMEReward.show();
                            }
                        }

                        @Override
                        public void onProviderFailed(String s, TMEAdsException e) {
                            // When the reward provider itself fails, every theme row is unlocked,
                            // so each one rebinds as a plain theme and no video is needed.
                            if(!mItems.isEmpty()) {
                                ListIterator<OnlineStoreItem> iterable = mItems.listIterator();
                                while (iterable.hasNext()) {
                                    final OnlineStoreItem storeItem = iterable.next();
                                    if(storeItem.getItemType() != OnlineStoreItem.TYPE_NATIVE_AD){
                                        storeItem.getThemeInfo().isLocked = false;
                                        notifyDataSetChanged();
                                    }
                                }
                             }
                            isRewardLoading = false;
                        }

                        @Override
                        public void onFailed(TMEAdsException e) {
                            // A failed load unlocks only the row that was tapped, so the user
                            // still gets that theme.
                            if(!mItems.isEmpty() && mRewardPosition != -1 && mItems.get(mRewardPosition) != null) {
                                        mItems.get(mRewardPosition).mThemeInfo.isLocked = false;
                                        notifyItemChanged(mRewardPosition);
                            }
                            isRewardLoading = false;
                        }

                        @Override
                        public void onRewarded(TMERewardItem tmeRewardItem) {

                            // Unlocks the tapped item's data only; the row is redrawn later in
                            // onVideoAdClosed.
                            if(ContextUtils.isActivitySafe(mActivity)) {
                                if(!mItems.isEmpty() && mRewardPosition != -1 && mItems.get(mRewardPosition) != null) {
                                    mItems.get(mRewardPosition).mThemeInfo.isLocked = false;
                                }
                            }
                        }

                        @Override
                        public void onVideoStarted(TMEReward tmeReward) {
                            // Refreshing the whole list rebinds the locked rows and so hides the
                            // progress wheel while the video plays.
                            if(ContextUtils.isActivitySafe(mActivity)) {
                                notifyDataSetChanged();
                            }

                        }

                        @Override
                        public void onVideoAdClosed(TMEReward tmeReward) {
                            if(ContextUtils.isActivitySafe(mActivity)) {
                                // The shown reward is used up: it is dropped, the pending-show
                                // flag is cleared and the next reward is preloaded so a later tap
                                // can show it at once.
                                mTMEReward = null;
                                isShowWhenReady = false;
                                loadVideoReward();
                                // The row is refreshed only if onRewarded unlocked it;
                                // notifyItemChanged then rebinds it with the plain theme layout
                                // because its view type has changed.
                                if(!mItems.isEmpty() && mRewardPosition != -1 && mItems.get(mRewardPosition) != null &&
                                        ! mItems.get(mRewardPosition).mThemeInfo.isLocked ) {
                                    notifyItemChanged(mRewardPosition);
                                }
                            }
                        }
                    }));
        }
    }

    /**
     * Logs a "DownloadPromotedTheme" event; theme id and position are sent as strings, together
     * with the given source.
     */
    protected void sendOpenStoreEventToAmazon(final int id, final int position, final String from)
    {
        Bundle bundle = new Bundle();
        bundle.putString("themeId", "" + id);
        bundle.putString("pos", "" + position);
        bundle.putString("From", from);

        Analytics.getInstance().logEvent("DownloadPromotedTheme", bundle);
    }

    /**
     * Logs a "clickThemeUnlockReward" event for a tap on a locked theme, with id and position sent
     * as strings.
     */
    protected void sendVideoRewardEventToAmazon(final int id, final int position)
    {
        Bundle bundle = new Bundle();
        bundle.putString("themeId", "" + id);
        bundle.putString("pos", "" + position);

        Analytics.getInstance().logEvent("clickThemeUnlockReward", bundle);
    }

    private Uri parseMarketUriFromTheme(@NonNull final StoreItemInfo theme)
    {
        return !TextUtils.isEmpty(theme.marketUrl) ? Uri.parse(theme.marketUrl) : Uri.parse("market://details?id=" + theme.package_name);
    }

    @Override
    public int getItemViewType(final int position)
    {
        // An empty or null list reports TYPE_THEME, so the call never indexes into an empty list.
        if(mItems == null || mItems.isEmpty())
        {
            return OnlineStoreItem.TYPE_THEME;
        }

        // Reads the type live from the item, so a theme whose isLocked flag changed gets a
        // different view type on the next bind.
        return mItems.get(position).getItemType();
    }

    public int getCurrentAnimationView()
    {
        return mCurrentAnimationView;
    }

    public void setCurrentAnimationView(final int currentAnimationView)
    {
        mCurrentAnimationView = currentAnimationView;
    }

    @Override
    public void updateItems(final List<OnlineStoreItem> storeItems)
    {
        // Earlier native ad rows are removed first so each refresh inserts a fresh set of ads
        // instead of keeping old ones at stale positions.
        final List<OnlineStoreItem> safeItems = new ArrayList<>();

        if(storeItems != null)
        {
            for(final OnlineStoreItem item : storeItems)
            {
                if(item.getItemType() != OnlineStoreItem.TYPE_NATIVE_AD)
                {
                    safeItems.add(item);
                }
            }
        }

        // ThemeUtils.setLockedThemes decides which themes are locked; the ads are then inserted
        // into the list it returns.
        final List<OnlineStoreItem> lockedItems = ThemeUtils.setLockedThemes(safeItems);
        NativeAdsManager nativeAdsManager = ((MainActivity) mActivity).getFacebookNativesManager();
        // The loop bound uses the size taken before any insert. Example with 20 items: an ad goes
        // in at index 6, the list grows to 21, the next ad goes in at 17, and 28 ends the loop, so
        // there are ten themes between the two ads.
        int size = lockedItems.size();

        // Ads are only inserted once the manager has finished loading; otherwise the list holds
        // themes alone.
        if (nativeAdsManager != null && nativeAdsManager.isLoaded()) {
            for (int i = 6; i < size; i += 11) {
                final NativeAd nativeAd = nativeAdsManager.nextNativeAd();
                lockedItems.add(i, OnlineStoreItem.newNativeAdItem(nativeAd));
            }
        }

        super.updateItems(lockedItems);
    }

    protected void startDetailsActivity(final StoreItemInfo theme, final View v, final int animationPosition, final String imageTransitionName, final String titleTransitionName)
    {
        // Does nothing when there is no theme or view, or when the activity is not running, so no
        // intent is sent from a stopped screen.
        if(theme == null || v == null) return;
        if(!mActivity.isRunning()) return;

        // Records the row being animated so the adapter can find it again when the details screen
        // returns.
        mCurrentAnimationView = animationPosition;

        mActivity.setForceRunning(false);

        // Pass a single object that implements Parcelable
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_item", theme);

        Intent intent = new Intent(mActivity, DetailsActivityThemes.class);
        intent.putExtra("bundle", bundle);
        // The screen path, the animated position and the store type go to the details screen next
        // to the bundled theme.
        intent.putExtra("screen_path", getScreenPath());
        intent.putExtra("current_position_animation", animationPosition);
        intent.putExtra("extra_from", mStoreType);

        // The clicked row must contain image_preview; the title view is optional, and its absence
        // chooses the single-element transition below.
        final View imageView = v.findViewById(R.id.image_preview);
        final View nameView = v.findViewById(R.id.text_name);

        // Transition names exist only from API 21 on, so older devices skip naming the views.
        if(Build.VERSION.SDK_INT >= 21)
        {
            imageView.setTransitionName(imageTransitionName);

            if(nameView != null)
            {
                nameView.setTransitionName(titleTransitionName);
            }

            CompatMaterial.setViewTransitionName(imageView, imageTransitionName);

            if(nameView != null)
            {
                CompatMaterial.setViewTransitionName(nameView, titleTransitionName);
            }
        }

        if(nameView == null)
        {
            // Shared element animation
            Compat.startActivityWithTransition(mActivity, intent, 90, imageView, imageTransitionName);
        }
        else
        {
            // Both the preview and the title take part in the shared-element transition when the
            // row has a title view.
            Compat.startActivityWithTransition(mActivity, intent, 90, imageView, nameView, imageTransitionName, titleTransitionName);
        }
    }

    private ArrayList<String> getScreenPath()
    {
        // Always a single "themes" entry, sent to the details screen as "screen_path".
        final ArrayList<String> path = new ArrayList<>();
        path.add("themes");

        return path;
    }

    @Override
    public DiffUtil.Callback getDiffCallback(final List<OnlineStoreItem> oldItems, final List<OnlineStoreItem> newItems)
    {
        return new OnlineStoreItemDiffCallback(oldItems, newItems);
    }

    /**
     * Matches rows across updates: themes match by package name, or by id when both have no
     * package; ads match only by object identity. Rows whose type changed, such as locked and
     * unlocked, never match.
     */
    private static class OnlineStoreItemDiffCallback extends DiffUtil.Callback
    {
        private final List<OnlineStoreItem> oldList;
        private final List<OnlineStoreItem> newList;

        public OnlineStoreItemDiffCallback(final List<OnlineStoreItem> oldList, final List<OnlineStoreItem> newList)
        {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize()
        {
            // A null list is treated as empty, so diffing against no previous data reports every
            // new row as inserted.
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize()
        {
            return newList != null ? newList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition)
        {
            final OnlineStoreItem oldItem = oldList.get(oldItemPosition);
            final OnlineStoreItem newItem = newList.get(newItemPosition);

            if(oldItem.getItemType() != newItem.getItemType()) return false;

            if(oldItem.getItemType() == OnlineStoreItem.TYPE_THEME || oldItem.getItemType() == OnlineStoreItem.TYPE_LOCKED_THEME)
            {
                final StoreItemInfo oldTheme = oldItem.getThemeInfo();
                final StoreItemInfo newTheme = newItem.getThemeInfo();

                // Example: two themes with null packages and id 7 match; a theme with package "a"
                // matches any theme with package "a" whatever its id.
                if((oldTheme.package_name == null && newTheme.package_name == null && oldTheme.id == newTheme.id) || (oldTheme.package_name != null && oldTheme.package_name.equals(newTheme.package_name)))
                {
                    return true;
                }
            }
            else
            {
                return oldItem.getNativeAd() == newItem.getNativeAd();
            }

            return false;
        }

        @Override
        public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition)
        {
            // Matching rows are treated as having equal content, so DiffUtil reports no change for
            // a matched row even if fields such as price or purchase state differ.
            return areItemsTheSame(oldItemPosition, newItemPosition);
        }
    }

    /**
     * Row model that holds either a theme or a native ad, never both; the static factories are the
     * only way to create one.
     */
    public static class OnlineStoreItem
    {
        public static final int TYPE_THEME        = 0;
        public static final int TYPE_NATIVE_AD    = 1;
        public static final int TYPE_LOCKED_THEME = 2;

        private final StoreItemInfo mThemeInfo;
        private final NativeAd      mNativeAd;

        public static OnlineStoreItem newThemeItem(@NonNull final StoreItemInfo theme)
        {
            return new OnlineStoreItem(theme, null);
        }

        public static OnlineStoreItem newNativeAdItem(@NonNull final NativeAd nativeAd)
        {
            return new OnlineStoreItem(null, nativeAd);
        }

        private OnlineStoreItem(final StoreItemInfo mThemeInfo, final NativeAd mNativeAd)
        {
            this.mThemeInfo = mThemeInfo;
            this.mNativeAd = mNativeAd;
        }

        public int getItemType()
        {
            // Locked is checked first, so a locked theme reports TYPE_LOCKED_THEME and the type
            // changes as soon as isLocked is cleared.
            if(mThemeInfo != null && mThemeInfo.isLocked)
            {
                return TYPE_LOCKED_THEME;
            }

            return mThemeInfo != null ? TYPE_THEME : TYPE_NATIVE_AD;
        }

        public StoreItemInfo getThemeInfo()
        {
            // Asking an ad row for theme data throws, so callers must check the type first.
            if(getItemType() == TYPE_NATIVE_AD)
            {
                throw new IllegalStateException();
            }

            return mThemeInfo;
        }

        public NativeAd getNativeAd()
        {
            // Both theme types throw here; only rows built by newNativeAdItem hold an ad.
            if(getItemType() != TYPE_NATIVE_AD)
            {
                throw new IllegalStateException();
            }

            return mNativeAd;
        }
    }
}
