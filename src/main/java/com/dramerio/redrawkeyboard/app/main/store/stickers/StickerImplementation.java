/*
 * Supplies the sticker store's tab setup: two chip labels from string resources, a fragment for
 * each position, and hooks that adjust MainActivity when the tab is shown. goToPage compares the
 * position with getLocalPageIndex, so position 1 opens the local sticker list and every other
 * position gets a new online fragment.
 */
package com.dramerio.redrawkeyboard.app.main.store.stickers;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dramerio.redrawkeyboard.R;
import com.dramerio.redrawkeyboard.app.main.MainActivity;
import com.dramerio.redrawkeyboard.app.main.store.main.StoreItemActions;
import com.dramerio.redrawkeyboard.app.main.store.main.pager.ChildTabsFragment;
import com.dramerio.redrawkeyboard.app.main.store.stickers.local.StickersContentFragmentLocal;
import com.dramerio.redrawkeyboard.app.main.store.stickers.online.StickersContentFragmentOnline;

public class StickerImplementation implements StoreItemActions {

    /**
     * Chip labels in tab order: index 0 is the trending string and index 1 the user's own
     * stickers, which matches getLocalPageIndex returning 1. getChips throws
     * ArrayIndexOutOfBoundsException for any position outside 0..1.
     */
    private final String[] mItems;

    public StickerImplementation(Context context) {
        mItems = new String[]
                {
                        context.getString(R.string.stickers_chip_trending),
                        context.getString(R.string.stickers_chip_your),
                };
    }


    @Override
    public void setPosition(int pos) {

    }

    @Override
    public String getChips(int pos) {
        return mItems[pos];
    }

    @Override
    public int getTotalChips() {
        return mItems.length;
    }

    @Override
    public Fragment createAndPlaceOnlineFragment(int position) {
        // The position is ignored, so every online tab gets the same fragment type created with no
        // arguments.
        return new StickersContentFragmentOnline();
    }

    @Override
    public Fragment goToPage(int pos) {
        return pos == getLocalPageIndex() ?
               StickersContentFragmentLocal.newInstance(this) :
               createAndPlaceOnlineFragment(pos);
    }

    @Override
    public void setupMainActivity(int pos, MainActivity activity) {
        // Showing this tab turns off the keyboard button and hides any open soft keyboard.
        activity.disableKeyboardFab();
        activity.hideKeyboard();
    }

    @Override
    public void handleOnDestroy(MainActivity activity) {

    }

    @Override
    public void handleSetUserVisibleHint(MainActivity activity, boolean isVisibleToUser) {

    }

    @Override
    public void handleOnActivityCreated(MainActivity mainActivity, ChildTabsFragment childTabsFragment) {
        mainActivity.updateUi(true, false, true, false);
    }

    @Override
    public int getLocalPageIndex() {
        return 1;
    }

    @Override
    public String getOnlineFragmentName(int i) {
        // Index 0 maps to premium and every other index maps to trending.
        return i != 0 ? "trending" : "premium";
    }
}
