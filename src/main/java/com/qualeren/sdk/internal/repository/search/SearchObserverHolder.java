/*
 * Pairs a search with where its results should go: a weakly held callback, and live data that
 * SearchResultDispatcher posts to once that callback is gone.
 */
package com.qualeren.sdk.internal.repository.search;

import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.Search;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class SearchObserverHolder {
    public final Search search;
    public final WeakReference callbackRef;
    public final MutableLiveData lifecycle;

    public SearchObserverHolder(Search search, WeakReference weakReference, MutableLiveData liveData) {
        Intrinsics.checkNotNullParameter(search, "search");
        this.search = search;
        this.callbackRef = weakReference;
        this.lifecycle = liveData;
    }
}
