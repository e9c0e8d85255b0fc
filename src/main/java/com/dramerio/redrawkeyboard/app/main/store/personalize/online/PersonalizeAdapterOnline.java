/*
 * Drives a RecyclerView store list of downloadable fonts, sounds or wallpapers, mixed with native
 * ad rows. updateItems keeps only the personalize entries it receives, inserts fresh ad rows when
 * the ads manager has loaded, and prepends a blank default entry for font and sound lists. It then
 * passes the list to the base adapter, which diffs it with OnlineStoreItemDiffCallback. Binding
 * shows each row as the default entry, a purchased item or a priced item, and clicks go through
 * purchaseItem to coin checks, confirmation dialogs and handleItemClick. Font, sound and
 * preference listener callbacks refresh the rows recorded in lastPos, lastAppliedPos and
 * selectedWallpaperItem, which the click handlers and binding keep current.
 */
package com.dramerio.redrawkeyboard.app.main.store.personalize.online;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.dramerio.redrawkeyboard.R;
import com.dramerio.redrawkeyboard.RedrawPreferences;
import com.dramerio.redrawkeyboard.app.main.MainActivity;
import com.dramerio.redrawkeyboard.app.main.store.main.StoreAdapter;
import com.dramerio.redrawkeyboard.app.main.store.main.StoreItemInfo;
import com.dramerio.redrawkeyboard.app.main.store.personalize.PersonalizeDownloader;
import com.dramerio.redrawkeyboard.app.main.store.view_holders.NativeAdViewHolder;
import com.dramerio.redrawkeyboard.app.main.store.view_holders.PersonalizeItemViewHolderOnline;
import com.dramerio.redrawkeyboard.app.wallpaper.WallpaperActivity;
import com.dramerio.redrawkeyboard.cashier.CashierManager;
import com.dramerio.redrawkeyboard.fonts.FontDescription;
import com.dramerio.redrawkeyboard.fonts.FontManager;
import com.dramerio.redrawkeyboard.sounds.SoundDescription;
import com.dramerio.redrawkeyboard.sounds.SoundManager;
import com.dramerio.redrawkeyboard.utils.CompatMaterial;
import com.dramerio.redrawkeyboard.utils.ContextUtils;
import com.dramerio.redrawkeyboard.utils.SoundPoolManager;
import com.dramerio.redrawkeyboard.utils.StringUtils;
import com.dramerio.redrawkeyboard.utils.VisualUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Most branches decide what kind of list this is from the type of the first item, so every row of
 * one adapter is expected to share that type.
 */
public class PersonalizeAdapterOnline extends StoreAdapter<PersonalizeAdapterOnline.OnlineStoreItem> implements FontManager.Listener, SoundManager.Listener, RedrawPreferences.Listener {
    /**
     * Adapter position whose preview image gets the shared transition name "theme_animation" on
     * bind; NO_POSITION means no row gets it.
     */
    protected int mCurrentAnimationView = RecyclerView.NO_POSITION;
    /**
     * Sized to the item count at construction; updateItems only allocates it when it is null, so
     * it is not resized when the list changes.
     */
    protected boolean[] mIsAnimated;
    /**
     * Position of the last clicked row, -1 before any click; used to redraw the previously
     * selected row when another is chosen or a manager reports a change.
     */
    private int lastPos = -1;
    /**
     * Position of the row whose font or sound matched the current selection at its last bind;
     * onSoundChanged redraws it so its applied mark can be cleared.
     */
    private int lastAppliedPos = 0;
    /**
     * Position of the last clicked wallpaper row, -1 when the last routed click was not a
     * wallpaper; onPreferenceChanged marks this row purchased.
     */
    private int selectedWallpaperItem = -1;

    /**
     * Starts with no items by delegating to the two-argument constructor.
     */
    public PersonalizeAdapterOnline(MainActivity activity) {
        this(activity, null);
    }

    public PersonalizeAdapterOnline(MainActivity activity, List<OnlineStoreItem> items) {
        super(activity, items);
        this.mIsAnimated = new boolean[mItems.size()];

        // The font listener is registered only when the first item is a font, so font lists redraw
        // when the selected font changes.
        if (mItems != null && mItems.size() > 0) {
            if ("font".equals(mItems.get(0).getPersonalizeInfo().type)) {
                FontManager.getInstance().addListener(this);
            }
        }
        // Same idea for sound lists, so they redraw when the selected sound changes.
        if (mItems != null && mItems.size() > 0) {
            if ("sound".equals(mItems.get(0).getPersonalizeInfo().type)) {
                SoundManager.getInstance().addListener(this);
            }
        }

        // Listens for preference changes so a wallpaper bought elsewhere shows its check mark
        // here.
        RedrawPreferences.getInstance().addListener(this);
        // The hardware volume keys control the same stream that deviceIsMuted reads: music below
        // Lollipop, system from Lollipop on. The muted warning therefore matches the volume the
        // user can change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } else {
            mActivity.setVolumeControlStream(AudioManager.STREAM_SYSTEM);
        }
        if ("redraw".equals("timmy")) {
            activity.addFacebookNativesListener(mFacebookNativesListener);
        }
    }

    public void onDestroy() {
        if ("redraw".equals("timmy")) {
            ((MainActivity) mActivity).removeFacebookListener(mFacebookNativesListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null list reports type 0, which is TYPE_PERSONALIZE.
        if (mItems == null || mItems.isEmpty()) {
            return 0;
        }

        return mItems.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each of the two item types has its own layout; any other view type throws
        // IllegalArgumentException.
        switch (viewType) {
            case OnlineStoreItem.TYPE_PERSONALIZE:
                return new PersonalizeItemViewHolderOnline(
                        inflater.inflate(R.layout.personalize_item_view_online, parent, false));
            case OnlineStoreItem.TYPE_NATIVE_AD:
                return new NativeAdViewHolder(
                        inflater.inflate(R.layout.view_native_ad, parent, false));

            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        // The base adapter binds first, then the row is completed according to its item type.
        super.onBindViewHolder(holder, pos);

        OnlineStoreItem item = mItems.get(pos);
        switch (item.getItemType()) {
            case OnlineStoreItem.TYPE_PERSONALIZE:
                onBindPersonalizeViewHolder(item.getPersonalizeInfo(), (PersonalizeItemViewHolderOnline) holder, pos);
                break;
            case OnlineStoreItem.TYPE_NATIVE_AD:
                onBindNativeAdViewHolder((NativeAdViewHolder) holder, item.getNativeAd());
                break;

            default:
                throw new IllegalStateException();
        }
    }

    /**
     * In font and sound lists, position 0 is the blank StoreItemInfo that updateItems inserts, so
     * it gets a fixed title and no price, coin, check or sound menu.
     */
    private void onBindPersonalizeViewHolder(StoreItemInfo item, final PersonalizeItemViewHolderOnline holder, final int pos) {
        if (pos == 0 && ("font".equals(mItems.get(0).getPersonalizeInfo().type) || "sound".equals(mItems.get(0).getPersonalizeInfo().type))) {
            holder.textTitle.setText(R.string.personalize_default_item_title);
            holder.textPrice.setVisibility(View.INVISIBLE);
            holder.imageCoin.setVisibility(View.INVISIBLE);
            holder.imageCheck.setVisibility(View.INVISIBLE);
            holder.soundMenu.setVisibility(View.GONE);
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Redraws this row and the previously clicked one before the default is
                    // selected.
                    updateList(pos);
                    if (mItems != null && mItems.size() > 0) {
                        if ("font".equals(mItems.get(0).getPersonalizeInfo().type)) {
                            // Id -1 marks the default choice; onKeyboardTypefaceChanged answers
                            // newId -1 by redrawing row 0.
                            FontManager.getInstance().selectFont(FontDescription.DEFAULT, -1);
                        } else if ("sound".equals(mItems.get(0).getPersonalizeInfo().type)) {
                            SoundManager.getInstance().selectSound(SoundDescription.DEFAULT, -1);
                            // Plays the standard key-press effect as an audible preview of the
                            // default sound.
                            AudioManager audioManager = (AudioManager) mActivity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                            audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
                        }
                    }

                }
            });

            if (mItems != null && mItems.size() > 0) {
                if ("font".equals(mItems.get(0).getPersonalizeInfo().type)) {
                    // The default row shows the applied icon only while the current font
                    // description has no file name.
                    if (FontManager.getInstance().getCurrentFontDescription().getFileName() == null) {
                        holder.imageApply.setVisibility(View.VISIBLE);
                    } else {
                        holder.imageApply.setVisibility(View.GONE);
                    }
                    Picasso.get().load(R.drawable.default_font).into(holder.imageTheme);
                } else if ("sound".equals(mItems.get(0).getPersonalizeInfo().type)) {
                    // For sounds, the default row shows the applied icon only while the current
                    // sound has no file derived from its path.
                    if (SoundManager.getInstance().getCurrentSound().getFileFromPath() == null) {
                        holder.imageApply.setVisibility(View.VISIBLE);
                    } else {
                        holder.imageApply.setVisibility(View.GONE);
                    }
                    Picasso.get().load(R.drawable.default_sound).into(holder.imageTheme);
                }
            }
        } else {
            holder.textTitle.setText(item.name);
            // Purchased items hide the price and coin and show a check mark.
            if (item.isPurchased) {
                holder.textPrice.setVisibility(View.INVISIBLE);
                holder.imageCoin.setVisibility(View.INVISIBLE);
                holder.imageCheck.setVisibility(View.VISIBLE);

                // Purchased sound rows never show the play and download overlay.
                if ("sound".equals(mItems.get(0).getPersonalizeInfo().type)) {
                    holder.soundMenu.setVisibility(View.GONE);
                    holder.fabDownload.hide();
                    holder.fabPlay.hide();
                }
            } else {
                holder.textPrice.setVisibility(View.VISIBLE);
                holder.imageCheck.setVisibility(View.INVISIBLE);
                holder.textPrice.setVisibility(View.VISIBLE);
                // A positive cost shows the number with a coin icon; zero or a negative cost shows
                // the free label without a coin.
                if (item.cost > 0) {
                    holder.textPrice.setText(String.valueOf(item.cost));
                    holder.imageCoin.setVisibility(View.VISIBLE);
                } else {
                    holder.textPrice.setText(mActivity.getString(R.string.price_free));
                    holder.imageCoin.setVisibility(View.GONE);
                }

                // For unpurchased sounds, the overlay buttons are hidden on every bind. The menu
                // container goes GONE only after the play button finishes hiding, so a recycled
                // holder whose menu was open is reset.
                if ("sound".equals(mItems.get(0).getPersonalizeInfo().type)) {
                    holder.fabDownload.hide();
                    holder.fabPlay.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                        @Override
                        public void onHidden(FloatingActionButton fab) {
                            super.onHidden(fab);
                            holder.soundMenu.setVisibility(View.GONE);
                        }
                    });
                    holder.fabDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Records this row so the later sound-changed callback redraws it once
                            // the download is applied.
                            lastPos = pos;
                            purchaseItem(item);
                        }
                    });
                    // Turns off the click sound so it does not overlap the sound preview.
                    holder.fabPlay.setSoundEffectsEnabled(false);
                    holder.fabPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Checks the same stream the volume keys control; at zero volume a
                            // toast replaces the preview.
                            if (deviceIsMuted()) {
                                Toast.makeText(mActivity, R.string.warning_muted_sound, Toast.LENGTH_SHORT).show();
                            } else {
                                SoundPoolManager.getInstance().playSound(mActivity, StringUtils.getFileName(item.path));
                            }
                        }
                    });
                }
            }
            // Holds a reference to the adapter so the anonymous listener below can call
            // notifyItemChanged on it.
            final PersonalizeAdapterOnline adapter = this;
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every click on a non-default row needs a network connection; otherwise a
                    // network error dialog is shown and nothing else happens.
                    if (!ContextUtils.isNetworkAvailable(mActivity)) {
                        VisualUtils.showDialogNetworkError(mActivity);
                        return;
                    } else {
                        // While the sound overlay is visible, clicks on the row itself are ignored
                        // so the play and download buttons receive them.
                        if (holder.soundMenu.getVisibility() == View.VISIBLE) {
                            return;
                        }

                        // The first tap on an unpurchased sound redraws the previously clicked
                        // row, which collapses its overlay on rebind, and opens this row's
                        // overlay. The purchase then happens through the download button.
                        if (!item.isPurchased && "sound".equals(mItems.get(0).getPersonalizeInfo().type)) {
                            adapter.notifyItemChanged(lastPos);
                            lastPos = pos;
                            revealHolder(holder);
                        } else {
                            // Other rows are bought or applied directly, and lastPos is set even
                            // when updateList did not set it.
                            updateList(pos);
                            lastPos = pos;

                            purchaseItem(item);
                            // Remembers a clicked wallpaper so its check mark can be set when the
                            // purchased-items preference changes.
                            if ("wallpaper".equals(item.type)) {
                                selectedWallpaperItem = holder.getAdapterPosition();
                            } else {
                                selectedWallpaperItem = -1;
                            }
                        }
                    }
                }
            });

            if ("font".equals(item.type)) {
                // Matches the part of item.path after the last "/" against the current font file
                // name, ignoring case. For example, "fonts/Abc.ttf" becomes "Abc.ttf" and matches
                // "abc.ttf". A matching row is marked purchased in the model and recorded as
                // lastAppliedPos.
                if (FontManager.getInstance().getCurrentFontDescription() != null && FontManager.getInstance().getCurrentFontDescription().getFileName() != null && item.path != null && item.path.substring(item.path.lastIndexOf("/") + 1).equalsIgnoreCase(FontManager.getInstance().getCurrentFontDescription().getFileName())) {
                    holder.imageApply.setVisibility(View.VISIBLE);
                    lastAppliedPos = pos;
                    item.isPurchased = true;
                    holder.textPrice.setVisibility(View.INVISIBLE);
                    holder.imageCoin.setVisibility(View.INVISIBLE);
                    holder.imageCheck.setVisibility(View.VISIBLE);
                } else {
                    holder.imageApply.setVisibility(View.GONE);
                }
            } else if ("sound".equals(item.type)) {
                // Same match for sounds: the current sound must have a non-null path, and the
                // comparison uses the file name derived from that path.
                if (SoundManager.getInstance().getCurrentSound() != null && SoundManager.getInstance().getCurrentSound().getPath() != null && item.path != null && item.path.substring(item.path.lastIndexOf("/") + 1).equalsIgnoreCase(SoundManager.getInstance().getCurrentSound().getFileFromPath())) {
                    holder.imageApply.setVisibility(View.VISIBLE);
                    lastAppliedPos = pos;
                    item.isPurchased = true;
                    holder.textPrice.setVisibility(View.INVISIBLE);
                    holder.imageCoin.setVisibility(View.INVISIBLE);
                    holder.imageCheck.setVisibility(View.VISIBLE);
                } else {
                    holder.imageApply.setVisibility(View.GONE);
                }
            } else if ("wallpaper".equals(item.type)) {
                // Wallpapers never show the applied icon in this list.
                holder.imageApply.setVisibility(View.GONE);
            }

            // Sounds always use the fixed sound drawable. Other non-font items use the
            // low-resolution preview unless isLargeDevice is set. Fonts, and everything on large
            // devices, use the full preview.
            if ("sound".equals(item.type)) {
                Picasso.get().load(R.drawable.default_sound).into(holder.imageTheme);
            } else if (!(isLargeDevice) && !"font".equals(item.type)) {
                Picasso.get().load(item.lowResImagePreview).into(holder.imageTheme);
            } else {
                Picasso.get().load(item.imagePreview).into(holder.imageTheme);
            }

        }

        // Only the row chosen through setCurrentAnimationView gets the shared element transition
        // name.
        if (pos == mCurrentAnimationView) {
            CompatMaterial.setViewTransitionName(holder.imageTheme, "theme_animation");
        }
    }

    private void onBindNativeAdViewHolder(NativeAdViewHolder holder, NativeAd ad) {
        // Recycled holders may still hold a previously rendered ad view, so the container is
        // cleared before the new one is added.
        holder.mNativeView.removeAllViews();
        holder.mNativeView.addView(NativeAdView.render(holder.itemView.getContext(), ad,
                NativeAdView.Type.HEIGHT_300));
    }

    /**
     * Always redraws pos. When an earlier click exists, it also redraws that row and moves lastPos
     * to pos; when lastPos is -1 it stays -1 here and callers set it themselves.
     */
    private void updateList(int pos) {
        notifyItemChanged(pos);
        if (lastPos != -1) {
            notifyItemChanged(lastPos);
            lastPos = pos;
        }
    }

    /**
     * Treats the device as muted when the volume of the stream chosen in the constructor is zero.
     */
    private boolean deviceIsMuted() {
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT < 21) {
            return (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0);
        } else {
            return (audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) == 0);
        }
    }

    /**
     * Shows the sound menu and both of its buttons; the next bind of this row hides them again.
     */
    private void revealHolder(PersonalizeItemViewHolderOnline holder) {
        holder.soundMenu.setVisibility(View.VISIBLE);
        holder.fabDownload.show();
        holder.fabPlay.show();
    }

    public int getCurrentAnimationView() {
        return mCurrentAnimationView;
    }

    public void setCurrentAnimationView(int currentAnimationView) {
        mCurrentAnimationView = currentAnimationView;
    }

    /**
     * Wallpapers skip the coin flow and go straight to the preview screen. Already purchased items
     * are applied at once. Otherwise a confirmation dialog is shown if coins suffice, or a
     * not-enough-coins dialog if they do not.
     */
    private void purchaseItem(StoreItemInfo item) {
        if (item.type.equals("wallpaper")) {
            handleItemClick(item);
            return;
        }

        // Enables the keyboard button on the main screen before any font or sound purchase or
        // apply.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).enableKeyboardFab();
        }

        CashierManager cashierManager = CashierManager.getInstance();
        if (cashierManager.isItemPurchased(item.id)) {
            handleItemClick(item);
        } else if (cashierManager.hasEnoughCoins(item)) {
            String confirmation;
            // Chooses the opening text of the confirmation by item type; any type other than sound
            // or font gets the wallpaper text.
            switch (item.type) {
                case "sound":
                    confirmation = mActivity.getResources().getString(R.string.store_purchase_sound_confirmation_format_start);
                    break;
                case "font":
                    confirmation = mActivity.getResources().getString(R.string.store_purchase_font_confirmation_format_start);
                    break;
                default:
                    confirmation = mActivity.getResources().getString(R.string.store_purchase_wallpaper_confirmation_format_start);
            }

            VisualUtils.showDialogConfirmPurchase(
                    mActivity,
                    R.layout.purchase_text_view,
                    item.cost,
                    confirmation,
                    new Runnable() {
                        @Override
                        public void run() {
                            // The item is applied only when the purchase reports success, so a
                            // failed charge leaves the list unchanged.
                            if (CashierManager.getInstance().purchase(item)) {
                                handleItemClick(item);
                            }
                        }
                    });
        } else {
            VisualUtils.showDialogNotEnoughCoins(mActivity);
        }
    }


    private void handleItemClick(StoreItemInfo info) {
        // Wallpapers open the preview screen, while sounds and fonts are checked and downloaded by
        // PersonalizeDownloader. Any other type throws IllegalArgumentException.
        switch (info.type) {
            case "wallpaper":
                openPreviewActivity(info);
                break;
            case "sound":
            case "font":
                PersonalizeDownloader.checkAndDownload(mActivity, info);
                break;
            default:
                throw new IllegalArgumentException("Invalid StoreItemInfo type");
        }
    }

    private void openPreviewActivity(StoreItemInfo info) {
        // The item travels to WallpaperActivity as an intent extra under the key
        // "wallpaper_item_extra".
        Intent intent = new Intent(mActivity, WallpaperActivity.class);
        intent.putExtra("wallpaper_item_extra", info);
        mActivity.startActivity(intent);
    }

    private ArrayList<String> getScreenPath() {
        return new ArrayList<>();
    }

    @Override
    public void updateItems(List<OnlineStoreItem> items) {
        int itemsSize = items == null ? 0 : items.size();
        if (mIsAnimated == null) {
            mIsAnimated = new boolean[itemsSize];
        }

        List<OnlineStoreItem> newItems = new ArrayList<>();
        if (items != null) {
            for (OnlineStoreItem item : items) {
                if (item.getItemType() == OnlineStoreItem.TYPE_PERSONALIZE) {
                    newItems.add(item);
                }
            }
        }

        // Assumes the hosting activity is a MainActivity; no ads are inserted while its manager is
        // null or not yet loaded.
        NativeAdsManager facebookManager = ((MainActivity) mActivity).getFacebookNativesManager();
        if (facebookManager != null && facebookManager.isLoaded()) {
            // Insert an ad after every 10 items, starting at position 6
            final int deltaIndex = 11;
            for (int i = 6; i < itemsSize; i += deltaIndex) {
                newItems.add(i, OnlineStoreItem.newNativeAdItem(facebookManager.nextNativeAd()));
            }
        }

        if (newItems.size() > 0) {
            // The blank StoreItemInfo at index 0 is the row that onBindPersonalizeViewHolder
            // treats as the default choice.
            if ("font".equals(newItems.get(0).getPersonalizeInfo().type)) {
                FontManager.getInstance().addListenerIfNotExists(this);
                // The default entry is inserted into newItems before that list is handed to
                // super.updateItems below.
                newItems.add(0, OnlineStoreItem.newPersonalizeItem(new StoreItemInfo()));
            }
        }
        if (newItems.size() > 0) {
            if ("sound".equals(newItems.get(0).getPersonalizeInfo().type)) {
                SoundManager.getInstance().addListenerIfNotExists(this);
                // Paths of all personalize rows are collected for preloading before the default
                // entry is inserted, so the blank entry's path is not included.
                List<String> list = new ArrayList<>();
                for (OnlineStoreItem item : newItems) {
                    if (item.getItemType() == OnlineStoreItem.TYPE_PERSONALIZE) {
                        list.add(item.getPersonalizeInfo().path);
                    }
                }

                SoundPoolManager.getInstance().downloadSounds(mActivity, list);
                newItems.add(0, OnlineStoreItem.newPersonalizeItem(new StoreItemInfo()));
            }
        }
        // The base adapter diffs the finished list against the current one using getDiffCallback.
        super.updateItems(newItems);
    }

    @Override
    public DiffUtil.Callback getDiffCallback(List<OnlineStoreItem> oldList, List<OnlineStoreItem> newList) {
        return new OnlineStoreItemDiffCallback(oldList, newList);
    }

    @Override
    public void onKeyboardTypefaceChanged(boolean isFont, int oldId, int newId) {
        if (mItems != null && mItems.size() > 0) {
            if ("font".equals(mItems.get(0).getPersonalizeInfo().type)) {
                if (lastPos != -1) {
                    if (getItems().get(lastPos).getItemType() == OnlineStoreItem.TYPE_PERSONALIZE) {
                        getItems().get(lastPos).getPersonalizeInfo().isPurchased = true;
                    }
                }
                for (int i = 0; i < mItems.size(); i++) {
                    if (mItems.get(i).getItemType() == OnlineStoreItem.TYPE_PERSONALIZE) {
                        if (mItems.get(i).getPersonalizeInfo().id == newId) {
                            if (oldId == -1) {
                                notifyItemChanged(0);
                            } else {
                                notifyItemChanged(i + 1);
                            }
                            notifyItemChanged(lastPos);
                        } else if (newId == -1) {
                            notifyItemChanged(0);
                            notifyItemChanged(lastPos);
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onSoundChanged(SoundDescription description, int newId) {
        if (mItems != null && mItems.size() > 0) {
            if ("sound".equals(mItems.get(0).getPersonalizeInfo().type)) {
                notifyItemChanged(lastAppliedPos);
                notifyItemChanged(lastPos);
            }
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Rebuilds the list through the base adapter's no-argument updateItems once ads arrive, which
     * runs the insertion logic above; ad load errors are ignored.
     */
    private final NativeAdsManager.Listener mFacebookNativesListener = new NativeAdsManager.Listener() {
        @Override
        public void onAdsLoaded() {
            updateItems();
        }

        @Override
        public void onAdError(AdError adError) {
            // Do nothing
        }
    };

    @Override
    public void onPreferenceChanged(@StringRes int keyRes) {
        // Reacts only to changes of the purchased-items list, and only after a wallpaper row was
        // clicked.
        if (keyRes == R.string.pref_key_purchased_items_list && selectedWallpaperItem != -1) {
            getItems().get(selectedWallpaperItem).getPersonalizeInfo().isPurchased = true;
            notifyItemChanged(selectedWallpaperItem);
        }
    }

    /**
     * Tells DiffUtil how to match rows between two snapshots; a null list counts as empty.
     */
    private static class OnlineStoreItemDiffCallback extends DiffUtil.Callback {
        @Nullable
        private final List<OnlineStoreItem> oldList;
        @Nullable
        private final List<OnlineStoreItem> newList;

        public OnlineStoreItemDiffCallback(@Nullable List<OnlineStoreItem> oldList,
                                           @Nullable List<OnlineStoreItem> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newList != null ? newList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldPos, int newPos) {
            OnlineStoreItem oldItem = oldList.get(oldPos);
            OnlineStoreItem newItem = newList.get(newPos);
            if (oldItem.getItemType() != newItem.getItemType()) {
                return false;
            }
            if (oldItem.getItemType() == OnlineStoreItem.TYPE_PERSONALIZE) {
                StoreItemInfo oldBox = oldItem.getPersonalizeInfo();
                StoreItemInfo newBox = newItem.getPersonalizeInfo();
                if (oldBox.package_name != null || newBox.package_name != null) {
                    if (oldBox.package_name != null && oldBox.package_name.equals(newBox.package_name)) {
                        return true;
                    }
                    return false;
                }
                return oldBox.id == newBox.id;
            }
            return oldItem.getNativeAd() == newItem.getNativeAd();
        }

        @Override
        public boolean areContentsTheSame(int oldPos, int newPos) {
            return areItemsTheSame(oldPos, newPos);
        }
    }

    /**
     * Wraps either store item info or a native ad, never both; the factories leave the other field
     * null.
     */
    public static class OnlineStoreItem {
        public static final int TYPE_PERSONALIZE = 0;
        public static final int TYPE_NATIVE_AD = 1;

        private final StoreItemInfo mThemeInfo;
        private final NativeAd mNativeAd;

        public static OnlineStoreItem newPersonalizeItem(@NonNull StoreItemInfo themeInfo) {
            return new OnlineStoreItem(themeInfo, null);
        }

        public static OnlineStoreItem newNativeAdItem(@NonNull NativeAd nativeAd) {
            return new OnlineStoreItem(null, nativeAd);
        }

        private OnlineStoreItem(StoreItemInfo themeInfo, NativeAd nativeAd) {
            mThemeInfo = themeInfo;
            mNativeAd = nativeAd;
        }

        public int getItemType() {
            // The type follows from which field is set: a null info means an ad row.
            return mThemeInfo != null ? TYPE_PERSONALIZE : TYPE_NATIVE_AD;
        }

        public StoreItemInfo getPersonalizeInfo() {
            // Reading the info of an ad row throws IllegalStateException, so reading row 0 relies
            // on it being a personalize row.
            if (getItemType() != TYPE_PERSONALIZE) {
                throw new IllegalStateException();
            }

            return mThemeInfo;
        }

        public NativeAd getNativeAd() {
            // Reading the ad of a personalize row throws IllegalStateException, so callers check
            // getItemType first.
            if (getItemType() != TYPE_NATIVE_AD) {
                throw new IllegalStateException();
            }

            return mNativeAd;
        }
    }
}
