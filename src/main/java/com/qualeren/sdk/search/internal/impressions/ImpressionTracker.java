/*
 * Records which search results have appeared on screen in one RecyclerView at a time, keeping the
 * distinct hash codes of seen items per impression type in the shared ImpressionCounts map.
 * startTracking attaches three hooks: a global layout listener on the root view and a scroll
 * listener both run updateTracking, while an adapter data observer runs reset. updateTracking
 * reads the visible position range, takes items from a SearchAdapterContract adapter, sorts them
 * by class into five types and merges their hashes into the map; a hidden view resets the map
 * instead. stopTracking detaches every hook and must run before another view is tracked.
 */
package com.qualeren.sdk.search.internal.impressions;

import app.core.DebugLogTree;
import app.core.LogFacade;

import recycler.AdapterObserverAdapter;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import recycler.ScrollListenerAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.IntIterator;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.sdk.Brand;
import com.qualeren.sdk.Product;
import com.qualeren.sdk.QuickLink;
import com.qualeren.sdk.Suggestion;
import com.qualeren.sdk.search.internal.ResultRow;
import com.qualeren.sdk.search.internal.SearchAdapterContract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class ImpressionTracker implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The map updateTracking merges into and reset empties entries of.
     */
    public final ImpressionCounts searchImpressions;
    /**
     * Set by startTracking and cleared by stopTracking; non-null means a view is being tracked.
     */
    public RecyclerView recyclerView;
    /**
     * Types whose lists reset empties, while updateTracking writes all five regardless. It starts
     * empty, so a reset before any startTracking clears nothing.
     */
    public Set trackedTypes;
    public final ScrollListenerAdapter scrollListener;
    public final AdapterObserverAdapter adapterObserver;
    /**
     * The observer and adapter the listeners were actually added to, kept so stopTracking removes
     * them from the same objects even if the view's root or adapter has changed.
     */
    private ViewTreeObserver trackedObserver;
    private Adapter trackedAdapter;


    public ImpressionTracker(ImpressionCounts searchImpressions) {
        this.searchImpressions = searchImpressions;
        // Every scroll event triggers a full impression pass.
        this.scrollListener
                = new ScrollListenerAdapter(() -> { updateTracking(); return Unit.INSTANCE; }, 1);
        this.trackedTypes = EmptySet.INSTANCE;
        // Any adapter data change empties the tracked types' lists.
        this.adapterObserver = new AdapterObserverAdapter(() -> { reset(); return Unit.INSTANCE; });
    }

    public final void startTracking(RecyclerView recyclerView, Set types) {
        if(this.recyclerView != null) {
            // Refuses a second view while one is tracked; call stopTracking or recyclerView(...)
            // first.
            throw new IllegalStateException("already tracking another view");
        } else {
            this.recyclerView = recyclerView;
            this.trackedTypes = types;
            // Uses the root view's observer, so layout passes anywhere in that view tree trigger
            // updateTracking, not only this list's.
            ViewTreeObserver viewTreeObserver = recyclerView.getRootView().getViewTreeObserver();
            if(viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(this);
                this.trackedObserver = viewTreeObserver;
            }

            // Only the adapter present now gets the data observer; an adapter set on the view
            // later is not observed until tracking restarts.
            recyclerView.addOnScrollListener(this.scrollListener);
            Adapter adapter = recyclerView.getAdapter();
            if(adapter != null) {
                adapter.registerAdapterDataObserver(this.adapterObserver);
                this.trackedAdapter = adapter;
            }
        }
    }

    /**
     * Tracks this list from now on (the widget's call): the list tracked before, if any, is let go
     * first, so one tracker can follow a list that is re-rendered.
     */
    public final void recyclerView(RecyclerView recyclerView, Set types) {
        stopTracking();
        startTracking(recyclerView, types);
    }

    public final void stopTracking() {
        // With no tracked view, only the three fields are cleared.
        RecyclerView view = this.recyclerView;
        if(view != null) {
            ViewTreeObserver viewTreeObserver = this.trackedObserver;
            // A ViewTreeObserver that is no longer alive throws on use, so the root's current
            // observer is tried instead.
            if(viewTreeObserver != null && !viewTreeObserver.isAlive()) {
                viewTreeObserver = view.getRootView().getViewTreeObserver();
            }
            if(viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }

            Adapter adapter = this.trackedAdapter;
            if(adapter != null) {
                adapter.unregisterAdapterDataObserver(this.adapterObserver);
            }

            view.removeOnScrollListener(this.scrollListener);
        }

        // Clearing these lets startTracking accept a new view.
        this.recyclerView = null;
        this.trackedObserver = null;
        this.trackedAdapter = null;
    }

    @Override
    public final void onGlobalLayout() {
        // Each layout pass of the root view re-counts the visible items.
        this.updateTracking();
    }

    // Adds the hash codes of the currently visible items to the seen set of each type.
    public final void updateTracking() {
        ImpressionType recentSearches = ImpressionType.RECENT_SEARCHES;
        ImpressionType quickLinks = ImpressionType.QUICK_LINKS;
        ImpressionType products = ImpressionType.PRODUCTS;
        ImpressionType brands = ImpressionType.BRANDS;
        ImpressionType suggestions = ImpressionType.SUGGESTIONS;
        View view = this.recyclerView;
        // A missing or hidden view empties the tracked types and then still reaches the log below.
        if(view == null || !view.isShown()) {
            this.reset();
        } else {
            RecyclerView current = this.recyclerView;
            if(current == null) {
                return;
            }

            // GridLayoutManager extends LinearLayoutManager, so both branches do the same lookup;
            // any other layout manager gives null and ends the pass with no counting or logging.
            LayoutManager layoutManager = current.getLayoutManager();
            Integer firstPosition;
            if(layoutManager instanceof GridLayoutManager) {
                firstPosition = Integer.valueOf(((GridLayoutManager)layoutManager).findFirstVisibleItemPosition());
            } else if(layoutManager instanceof LinearLayoutManager) {
                firstPosition = Integer.valueOf(((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition());
            } else {
                firstPosition = null;
            }

            // -1 is RecyclerView.NO_POSITION, returned when nothing is visible, and it ends the
            // pass just like null.
            if(firstPosition != null && firstPosition.intValue() == -1) {
                firstPosition = null;
            }

            if(firstPosition == null) {
                return;
            }

            current = this.recyclerView;
            if(current == null) {
                return;
            }

            layoutManager = current.getLayoutManager();
            Integer lastPosition;
            if(layoutManager instanceof GridLayoutManager) {
                lastPosition = Integer.valueOf(((GridLayoutManager)layoutManager).findLastVisibleItemPosition());
            } else if(layoutManager instanceof LinearLayoutManager) {
                lastPosition = Integer.valueOf(((LinearLayoutManager)layoutManager).findLastVisibleItemPosition());
            } else {
                lastPosition = null;
            }

            if(lastPosition != null && lastPosition.intValue() == -1) {
                lastPosition = null;
            }

            if(lastPosition == null) {
                return;
            }

            // The range is inclusive: first 2 and last 5 visit positions 2, 3, 4 and 5.
            IntProgression range = new IntRange(firstPosition.intValue(), lastPosition.intValue());
            ArrayList visibleItems = new ArrayList();
            IntIterator positions = range.iterator();

            while(positions.hasNext()) {
                int position = positions.nextInt();
                // The adapter is read again for each position; an adapter that is not a
                // SearchAdapterContract, or a null item, adds nothing.
                RecyclerView attached = this.recyclerView;
                Adapter adapter;
                if(attached == null) {
                    adapter = null;
                } else {
                    adapter = attached.getAdapter();
                }

                SearchAdapterContract searchAdapter;
                if(adapter instanceof SearchAdapterContract) {
                    searchAdapter = (SearchAdapterContract)adapter;
                } else {
                    searchAdapter = null;
                }

                Object item;
                if(searchAdapter != null) {
                    item = searchAdapter.itemAt(position);
                } else {
                    item = null;
                }

                if(item != null) {
                    visibleItems.add(item);
                }
            }

            LinkedHashMap counts = this.searchImpressions.countsByType;
            ArrayList unwrapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(visibleItems, 10));
            for(Object item : visibleItems) {
                // ResultRow wrappers are replaced by their value so the class checks below see the
                // wrapped item.
                if(item instanceof ResultRow) {
                    item = ((ResultRow)item).value;
                }

                unwrapped.add(item);
            }

            // Items are bucketed by class and an item matching none of the five classes is
            // dropped; the same steps repeat for brands, products, quick links and strings.
            ArrayList matching = new ArrayList();
            for(Object item : unwrapped) {
                if(item instanceof Suggestion) {
                    matching.add(item);
                }
            }

            ArrayList hashes = new ArrayList(CollectionsKt.collectionSizeOrDefault(matching, 10));
            for(Object item : matching) {
                hashes.add(Integer.valueOf(item.hashCode()));
            }

            List existing = (List)counts.get(suggestions);
            if(existing == null) {
                existing = EmptyList.INSTANCE;
            }

            // New hashes come first, then the stored ones, and distinct keeps first occurrences:
            // stored [7, 9] with visible [9, 4] gives [9, 4, 7], a count of 3. Items are compared
            // only by hashCode, so two items with equal hashes count once.
            counts.put(suggestions, CollectionsKt.distinct(CollectionsKt.plus(hashes, (Collection)existing)));
            matching = new ArrayList();
            for(Object item : unwrapped) {
                if(item instanceof Brand) {
                    matching.add(item);
                }
            }

            hashes = new ArrayList(CollectionsKt.collectionSizeOrDefault(matching, 10));
            for(Object item : matching) {
                hashes.add(Integer.valueOf(item.hashCode()));
            }

            existing = (List)counts.get(brands);
            if(existing == null) {
                existing = EmptyList.INSTANCE;
            }

            counts.put(brands, CollectionsKt.distinct(CollectionsKt.plus(hashes, (Collection)existing)));
            matching = new ArrayList();
            for(Object item : unwrapped) {
                if(item instanceof Product) {
                    matching.add(item);
                }
            }

            hashes = new ArrayList(CollectionsKt.collectionSizeOrDefault(matching, 10));
            for(Object item : matching) {
                hashes.add(Integer.valueOf(item.hashCode()));
            }

            existing = (List)counts.get(products);
            if(existing == null) {
                existing = EmptyList.INSTANCE;
            }

            counts.put(products, CollectionsKt.distinct(CollectionsKt.plus(hashes, (Collection)existing)));
            matching = new ArrayList();
            for(Object item : unwrapped) {
                if(item instanceof QuickLink) {
                    matching.add(item);
                }
            }

            hashes = new ArrayList(CollectionsKt.collectionSizeOrDefault(matching, 10));
            for(Object item : matching) {
                hashes.add(Integer.valueOf(item.hashCode()));
            }

            existing = (List)counts.get(quickLinks);
            if(existing == null) {
                existing = EmptyList.INSTANCE;
            }

            counts.put(quickLinks, CollectionsKt.distinct(CollectionsKt.plus(hashes, (Collection)existing)));
            matching = new ArrayList();
            for(Object item : unwrapped) {
                if(item instanceof String) {
                    matching.add(item);
                }
            }

            hashes = new ArrayList(CollectionsKt.collectionSizeOrDefault(matching, 10));
            for(Object item : matching) {
                hashes.add(Integer.valueOf(item.hashCode()));
            }

            existing = (List)counts.get(recentSearches);
            if(existing == null) {
                existing = EmptyList.INSTANCE;
            }

            // Plain String items are counted as recent searches.
            counts.put(recentSearches, CollectionsKt.distinct(CollectionsKt.plus(hashes, (Collection)existing)));
        }

        // Logged after every pass that does not return early, including the reset path.
        DebugLogTree logger = LogFacade.logger;
        logger.log("-->impressions");
        LinkedHashMap countsByType = this.searchImpressions.countsByType;
        logger.log("\tsuggestions = " + ImpressionCounts.countFor(countsByType, suggestions));
        logger.log("\tbrands = " + ImpressionCounts.countFor(countsByType, brands));
        logger.log("\tproducts = " + ImpressionCounts.countFor(countsByType, products));
        logger.log("\tquick links = " + ImpressionCounts.countFor(countsByType, quickLinks));
        logger.log("\trecent searches = " + ImpressionCounts.countFor(countsByType, recentSearches));
        logger.log("<--impressions");
    }

    /**
     * Puts an empty list for each tracked type; entries for other types keep their hashes.
     */
    public final void reset() {
        Set types = this.trackedTypes;
        ImpressionCounts counts = this.searchImpressions;
        Iterator iterator = types.iterator();

        while(iterator.hasNext()) {
            Object type = iterator.next();
            counts.countsByType.put((ImpressionType)type, EmptyList.INSTANCE);
        }

    }
}
