/*
 * Holds the quick links offered to the app in the quickLinks LiveData and rebuilds them whenever
 * the app-events PublishSubject emits. The constructor takes the database provider, subject,
 * tracker, link factory and click router from ComponentHolder.framework, which must already be
 * set. It then subscribes on the main thread with a QuickLinkListLambda of index 0 that calls
 * refresh. refresh hands QuickLinksImpressionFetch to AppHelpers.launchSdkJob together with a
 * QuickLinkListLambda of index 1, which posts a list into quickLinks.
 */
package com.qualeren.sdk.internal.repository.quicklinks;

import com.qualeren.sdk.internal.di.ComponentHolder;
import app.core.AppHelpers;

import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.internal.framework.analytics.AnalyticsTracker;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;
import com.qualeren.sdk.internal.framework.route.QuickLinkClickHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class QuickLinksRepository {

    public final DatabaseProvider proxy;

    public final PublishSubject quickLinksSubject;

    public final AnalyticsTracker impressionValue;

    public final QuickLinkClickHandler router;

    public final MochaLinkWrapper linkFactory;

    /**
     * Written with postValue, so updates may come from background threads and observers receive
     * them on the main thread.
     */
    public final MutableLiveData quickLinks = new MutableLiveData();

    public boolean shouldRefresh = true;

    public boolean shouldNotify = true;

    public QuickLinksRepository() {
        final FrameworkComponent framework = ComponentHolder.framework;
        if (framework == null) {
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }

        this.proxy = framework.databaseProxy;
        this.quickLinksSubject = (PublishSubject) framework.appEventsProvider.get();
        this.impressionValue = (AnalyticsTracker) framework.dbSchemaProvider.get();
        this.linkFactory = framework.createLinksManager();
        this.router = (QuickLinkClickHandler) framework.historyProvider.get();

        Observable subject = this.quickLinksSubject;
        if (subject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("quickLinksSubject");
            throw null;
        }
        Observable observable = subject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread());

        QuickLinkListLambda onQuickLinks = new QuickLinkListLambda(this, 0);
        // A PublishSubject delivers only events emitted after this subscription, so events sent
        // before the repository exists trigger no refresh.
        observable.subscribe(onQuickLinks::invoke);
    }

    /** The router under the name MochaSdkQuickLinks reads (its controller takes the clicks). */
    public final QuickLinkClickHandler getQuickLinkRouter() {
        return this.router;
    }

    public final void refresh() {
        AppHelpers.launchSdkJob(
                new QuickLinksImpressionFetch(this, null),
                new QuickLinkListLambda(this, 1));
    }
}
