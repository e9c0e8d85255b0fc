/*
 * Shows the user's favorite themes as a list, reusing the online themes screen. When the view is
 * created, the adapter is filled from FavoritesManager's favorites, filtered to StoreType.THEME
 * and wrapped as online theme items. refresh then shows either the no-network view, a delayed
 * empty-state reveal, or the list. Later changes arrive through the like listener registered in
 * onCreate, which rebuilds the adapter items the same way, so refreshItems does nothing.
 */
package com.dramerio.redrawkeyboard.app.main.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dramerio.redrawkeyboard.R;
import com.dramerio.redrawkeyboard.analytics.Analytics;
import com.dramerio.redrawkeyboard.app.main.MainActivity;
import com.dramerio.redrawkeyboard.app.main.store.main.StoreItemInfo;
import com.dramerio.redrawkeyboard.app.main.store.main.StoreType;
import com.dramerio.redrawkeyboard.app.main.store.themes.online.ThemesAdapterOnline;
import com.dramerio.redrawkeyboard.app.main.store.themes.online.ThemesContentFragmentOnline;
import com.dramerio.redrawkeyboard.favorites.FavoritesManager;
import com.dramerio.redrawkeyboard.utils.ContextUtils;
import com.dramerio.redrawkeyboard.utils.VisualUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteThemesFragment extends ThemesContentFragmentOnline implements FavoritesManager.LikeListener {

    /**
     * Empty-state view, looked up in onCreateView and kept invisible until refresh finds no
     * favorite themes.
     */
    private View mNone;

    @Override
    public void onResume() {
        super.onResume();
        trackScreen();
    }

    /**
     * Logs the screen only when MainActivity reports the favorites drawer entry as shown, so
     * resuming while another drawer screen is visible logs nothing.
     */
    public void trackScreen() {
        MainActivity activity = (MainActivity) getActivity();
        if (!activity.showsFragment(R.id.nav_favorites)) {
            return;
        }
        Analytics.getInstance().logScreen("drawer", "favorites");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mNone = v.findViewById(R.id.layout_none);
        mNone.setVisibility(View.INVISIBLE);

        // Runs once per view creation; later favorite changes reach the adapter through
        // onLikeCheckUpdated instead.
        refresh();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FavoritesManager.getInstance().removeCheckListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FavoritesManager.getInstance().addLikeListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Without network, the list and the empty view are both hidden behind mNoNet. Otherwise an
     * adapter with zero items hides the list and schedules the empty view, and any other count
     * shows the list.
     */
    private void refresh() {
        if (!ContextUtils.isNetworkAvailable(getContext())) {
            mNoNet.setVisibility(View.VISIBLE);
            mNone.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            mNoNet.setVisibility(View.INVISIBLE);
            mNone.setVisibility(View.INVISIBLE);

            final RecyclerView.Adapter adapter = getRecyclerAdapter();
            if (adapter instanceof ThemesAdapterOnline) {
                if (((ThemesAdapterOnline) adapter).getItems().size() == 0) {

                    //No favorites: hide the list and reveal the empty view
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    // The reveal runs 280 ms later inside the posted task, after mNone has been
                    // laid out, so getWidth returns its real width; half of it is passed to the
                    // reveal, e.g. 720 gives 360.
                    mNone.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mNone.setVisibility(View.VISIBLE);
                            VisualUtils.animateReveal(mNone, null, true, mNone.getWidth() / 2, 0, 1000);
                        }
                    }, 280);

                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public void refreshItems() {
        //Favorites are updated through onLikeCheckUpdated
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_favorites;
    }

    @NonNull
    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new ThemesAdapterOnline("favorites", (MainActivity) getActivity(), makeOnlineItemsList(getThemes()));
    }

    /**
     * Keeps only StoreType.THEME entries, in their favorites order; no favorites or no themes
     * yields an empty list.
     */
    private List<StoreItemInfo> getThemes() {
        List<StoreItemInfo> favorites = FavoritesManager.getInstance().getFavorites();
        List<StoreItemInfo> items = new ArrayList<>();
        for (StoreItemInfo p : favorites) {
            if (p.storeType == StoreType.THEME) {
                items.add(p);
            }
        }
        return items;
    }

    @Override
    public void onLikeCheckUpdated(List<StoreItemInfo> all) {
        // Ignores updates while no list view exists, so no adapter is touched.
        if (mRecyclerView == null) {
            return;
        }

        List<StoreItemInfo> themes = new ArrayList<>();
        // Same theme filter as getThemes, but applied to the list passed by the callback rather
        // than re-read from the manager.
        for (int i = 0; i < all.size(); i++) {
            if (StoreType.THEME == all.get(i).storeType) {
                themes.add(all.get(i));
            }
        }

        final RecyclerView.Adapter adapter = getRecyclerAdapter();
        if (adapter instanceof ThemesAdapterOnline) {
            ((ThemesAdapterOnline) adapter).updateItems(makeOnlineItemsList(themes));
        }
    }

    /**
     * Wraps each theme as one OnlineStoreItem, keeping the order; an empty input gives an empty
     * list.
     */
    private List<ThemesAdapterOnline.OnlineStoreItem> makeOnlineItemsList(List<StoreItemInfo> themes) {
        List<ThemesAdapterOnline.OnlineStoreItem> list = new ArrayList<>();
        for (StoreItemInfo theme : themes) {
            list.add(ThemesAdapterOnline.OnlineStoreItem.newThemeItem(theme));
        }
        return list;
    }
}
