/*
 * Runs searches and publishes their results in the searchResults LiveData, which is passed to a
 * SearchStore at construction. search either launches a SuggestionFetchCoroutine on the store's
 * main coroutine scope or posts an error result. Each IME state emission resets the published
 * results to an empty search on the default channel. The store's imeContext decides which keyboard
 * contexts allow default-channel searches.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.internal.di.ComponentHolder;
import app.core.LaunchKt;
import app.core.LogFacade;
import app.search.SearchStore;

import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.Search;
import com.qualeren.sdk.SearchChannel;
import com.qualeren.sdk.SearchResults;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;
import com.qualeren.sdk.internal.framework.ime.ImeSessionState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

/**
 * Entry point for searches.
 * <p>
 * A search is skipped when nobody observes the results and no callback is given, or when the
 * keyboard context does not allow searching on the default channel.
 */
public final class SearchRepository {

    public final MutableLiveData searchResults = new MutableLiveData();

    public final SearchEmptyLambda emptyCallback = SearchEmptyLambda.empty;

    public final ImeSessionState imeContext;

    public final SearchStore searchStore;

    /**
     * ComponentHolder.framework must be set first. IME state changes are then subscribed to and
     * handled on the main thread.
     */
    public SearchRepository() {
        final FrameworkComponent framework = ComponentHolder.framework;
        if (framework == null) {
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
        imeContext = (ImeSessionState) framework.imeProvider.get();
        searchStore = new SearchStore(searchResults);
        final var disposables = new CompositeDisposable();

        final ImeSessionState ime = imeContext;
        if (ime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imeContext");
            throw null;
        }
        Observable observable = ime.stateSubject
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());

        // The emitted state itself is ignored; any IME state change clears the results for the
        // default channel.
        Consumer onState = editorInfo -> emitEmptyResults(SearchChannel.defaultChannel);
        disposables.add(observable.subscribe(onState));
    }

    /**
     * Posts a SearchResults for an empty search text on the given channel, with no items, a null
     * error, both flags false and an empty set; postValue lets this run from any thread.
     */
    public final void emitEmptyResults(SearchChannel registeredChannel) {
        Intrinsics.checkNotNullParameter(registeredChannel, "channel");
        var search = new Search("", registeredChannel);
        var results = new SearchResults(search,
                CollectionsKt.emptyList(),
                null, false, false, SetsKt.emptySet());
        this.searchResults.postValue(results);
    }

    public final void search(Search search, Function1 callback) {
        Intrinsics.checkNotNullParameter(search, "search");

        final SearchStore store = searchStore;
        // Observers are counted on the store's results LiveData.
        MutableLiveData results = (MutableLiveData) store.results;

        // A callback alone is enough to search even with no observer attached; with neither, the
        // call only logs.
        if (results.hasObservers() || callback != null) {
            SearchChannel channel = search.getChannel();
            // Only the default channel is checked against the keyboard context; other channels go
            // straight to the fetch.
            if (Intrinsics.areEqual(channel, SearchChannel.defaultChannel)) {
                ImeSessionState ime = (ImeSessionState) store.imeContext;
                if (ime == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imeContext");
                    throw null;
                }
                // The search is refused when the current keyboard context is not among the allowed
                // contexts. The error result is posted to the LiveData, and the callback is not
                // invoked on this path.
                if (!ime.contexts.contains(ime.context)) {
                    var message = "Won't search due to disallowed keyboard context: text="
                            + search.getText();
                    LogFacade.logger.verbose(message);
                    var error = new MochaSdkException(message);
                    results.postValue(new SearchResults(search, CollectionsKt.emptyList(),
                            error, false, false, SetsKt.emptySet()));
                    return;
                }
            }

            CoroutineScope scope = (CoroutineScope) store.mainCoroutineScope;
            if (scope == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainCoroutineScope");
                throw null;
            }
            // The fetch runs as a coroutine in the store's main scope, with
            // SuggestionFetchCoroutine given the store, the search and the callback, which may be
            // null.
            LaunchKt.launch(3, scope, null, (Function2) (s, c) -> new SuggestionFetchCoroutine(store, search, callback).run((Continuation) c));
            return;
        }

        LogFacade.logger.verbose("Won't search due to no observers or callback: text=" + search.getText());
    }
}
