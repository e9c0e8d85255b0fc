/*
 * Coroutine body that ranks stored quick links by engagement and returns the top 20 as a list of
 * QuickLink. It reads each stored link with its analytics row through the repository's database
 * provider and builds a QuickLink with the repository's link factory, paired with a score. It
 * sorts the pairs by score, highest first, and maps the survivors through QuickLinkImpression back
 * to plain links. The body never suspends, so one invokeSuspend call returns the finished list.
 */
package com.qualeren.sdk.internal.repository.quicklinks;

import app.core.DebugLogTree;
import app.core.LogFacade;
import app.core.TaggedLogger;
import java.util.Comparator;

import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.QuickLink;
import com.qualeren.sdk.internal.framework.database.AnalyticEntity;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.database.VibeDetailEntity;
import com.qualeren.sdk.internal.framework.database.VibeWithDetail;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fetches quick links based on user engagement.
 */
public final class QuickLinksImpressionFetch extends SuspendLambda implements Function1<Object, Object> {

    public final QuickLinksRepository repository;

    public QuickLinksImpressionFetch(QuickLinksRepository quickLinksRepository, Continuation continuation) {
        super(1, continuation);
        this.repository = quickLinksRepository;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new QuickLinksImpressionFetch(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each invocation builds a fresh instance bound to the passed continuation and runs it
        // with Unit, the usual entry path for a suspend lambda started by a coroutine builder.
        return ((QuickLinksImpressionFetch) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);

        QuickLinksRepository repository = this.repository;
        ArrayList entries = new ArrayList<>();
        try {
            DatabaseProvider proxy = repository.proxy;
            if (proxy == null) {
                Intrinsics.throwUninitializedPropertyAccessException("proxy");
                throw null;
            }
            Iterator iterator = proxy.getDatabase().quickLinkDao().getQuickLinksWithAnalytics().iterator();
            while (iterator.hasNext()) {
                VibeWithDetail vibeWithDetail = (VibeWithDetail) iterator.next();
                if (repository.impressionValue == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("impressionValue");
                    throw null;
                }
                AnalyticEntity analytic = vibeWithDetail.analytic;
                VibeDetailEntity vibe = vibeWithDetail.detail;
                // A link without an analytics row counts as 0 clicks and 0 impressions.
                int clicks = analytic != null ? analytic.clicks : 0;
                int impressions = analytic != null ? analytic.impressions : 0;
                Double weight = vibe.rating;
                // The score is clicks times the rating (1.0 when unrated) divided by impressions,
                // so 3 clicks, rating 2.0 and 12 impressions give 3 * 2.0 / 12 = 0.5. With 0
                // impressions and more than 0 clicks the result is positive infinity, which sorts
                // ahead of every finite score.
                double value = clicks * (weight != null ? weight.doubleValue() : 1.0) / impressions;
                // 0 / 0 counts as no impression value
                if (Double.isNaN(value)) {
                    value = 0.0;
                }
                MochaLinkWrapper linkFactory = repository.linkFactory;
                if (linkFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linkFactory");
                    throw null;
                }
                // Builds the QuickLink from the detail row, passing the stored name through the
                // link factory's createLink.
                QuickLink quickLink = new QuickLink(vibe.uid, vibe.url, linkFactory.createLink(vibe.name),
                        vibe.description, vibe.downloadUrl, vibe.thumbnailUrl);
                entries.add(new Pair(quickLink, Double.valueOf(value)));
            }
        } catch (Exception e) {
            DebugLogTree logger = LogFacade.logger;
            String message = "Exception in QuickLinksRepository::getQuickLinkEntitiesWithImpressionValues: "
                    + e.getMessage();
            MochaSdkException exception = new MochaSdkException(message, e);
            TaggedLogger.report(exception);
        }

        // Sort by the ranking comparator and keep the first 20
        Iterable top = (Iterable) CollectionsKt.take((Iterable) CollectionsKt.sortedWith(entries, (Comparator<Pair>) (a, b) -> Double.compare((Double) b.getSecond(), (Double) a.getSecond())), 20);
        ArrayList impressionList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(top, 10));
        for (Pair pair : (Iterable<Pair>) top) {
            QuickLink quickLink = (QuickLink) pair.getFirst();
            double value = ((Number) pair.getSecond()).doubleValue();
            impressionList.add(new QuickLinkImpression(quickLink, value));
        }
        java.util.List mutableImpressions = CollectionsKt.toMutableList((java.util.Collection) impressionList);
        // Sorting again by the same descending rule keeps the order produced above, because the
        // sort is stable.
        Iterable sorted = (Iterable) CollectionsKt.sortedWith(mutableImpressions, (Comparator<QuickLinkImpression>) (a, b) -> Double.compare(b.impressionValue, a.impressionValue));
        ArrayList quickLinks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (QuickLinkImpression impression : (Iterable<QuickLinkImpression>) sorted) {
            quickLinks.add(impression.quickLink);
        }
        return quickLinks;
    }
}
