/*
 * Debounces values pushed into querySubject: a value is logged and posted to searchPerformed only
 * after one second passes with no newer value. The constructor makes the subscription and finalize
 * disposes of it. loadingState, errorState and resultState are the same objects as
 * searchPerformed, searchCancelled and searchError.
 */
package com.qualeren.sdk.internal.framework.route;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class SearchDebouncer {

    public final PublishSubject querySubject;
    public final MutableLiveData searchPerformed;
    public final Disposable debouncedSubscription;
    public final MutableLiveData searchCancelled;
    public final MutableLiveData searchError;
    // The same streams under the names MochaAnalyticsSdk reads (quick links shown, suggestion box
    // shown, recent search).
    public final MutableLiveData loadingState;
    public final MutableLiveData errorState;
    public final MutableLiveData resultState;

    public SearchDebouncer() {
        PublishSubject subjectCreate = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subjectCreate, "create(...)");
        this.querySubject = subjectCreate;
        // Example: values pushed at 0, 400 and 900 ms yield only the 900 ms value, delivered near
        // 1900 ms on RxJava's computation scheduler, which is why the callback uses postValue.
        Observable debounced = this.querySubject.debounce(1000L, TimeUnit.MILLISECONDS);
        // The lambda reads searchPerformed only when a value arrives, so assigning that field
        // after subscribing works only because nothing can push a value before the constructor
        // returns.
        Consumer onDebouncedQuery = shown -> { app.core.LogFacade.debug("QuickLinks Shown"); SearchDebouncer.this.searchPerformed.postValue(shown); };
        this.debouncedSubscription = debounced.subscribe(onDebouncedQuery);
        this.searchPerformed = new MutableLiveData();
        this.searchCancelled = new MutableLiveData();
        this.searchError = new MutableLiveData();
        // These aliases copy references, so they must come after the three assignments above;
        // placed earlier, they would hold null.
        this.loadingState = this.searchPerformed;
        this.errorState = this.searchCancelled;
        this.resultState = this.searchError;
    }

    @Override
    public final void finalize() {
        this.debouncedSubscription.dispose();
    }
}
