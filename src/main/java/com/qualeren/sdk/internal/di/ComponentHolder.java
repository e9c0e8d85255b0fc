package com.qualeren.sdk.internal.di;

import eventsgraph.EventsGraph;

/**
 * The SDK's own component holder (the app has app.di3.ComponentHolder): MochaSdk.start stores each
 * feature component here as it builds it, and accessors and workers read them back. Each field is
 * null until start has stored it.
 */
public final class ComponentHolder {
    public static EventsGraph eventsComponent;
    /** The SDK framework component (context, config loader, storage, database, routers...). */
    public static com.qualeren.sdk.internal.framework.di.FrameworkComponent framework;
    /** The mocha.db component (context, storage, schema, FTS schema builder, stemmer; the database). */
    public static graph.ComponentGraph database;
    /** The adverts component; fifth is the memoised MochaAdvertsSdk. */
    public static sdkgraph.SdkGraph adverts;
    /** The emoji component; fifth is the memoised MochaEmojiSdk. */
    public static sdkgraph.SdkGraph emoji;
    /** The analytics component; its entry point is the memoised MochaAnalyticsSdk. */
    public static graph.ComponentGraph analyticsComponent;
    /** The remove-ads component; fifth is the memoised UpgradeSdk, entry point the remove-ads manager. */
    public static graph.ComponentGraph removeAdsComponent;
    /** The SDK-features component; third is SdkFeatures, entry point the user preferences. */
    public static graph.ComponentGraph sdk;
    /** The GIFs component; sdk is the memoised MochaGifsSdk. */
    public static com.qualeren.sdk.internal.framework.database.GifsComponent gifsComponent;
    /** The repositories component. */
    public static components.RepositoryGraph repository;
    /** The content component; contentSource is the memoised MochaContentSdk. */
    public static com.qualeren.sdk.content.di.ContentDependencies content;
    /** The clipboard component; provider is the memoised clipboard repository. */
    public static singlegraph.SingleGraph clipboardComponent;
    /** The products component, over the search route. */
    public static singlegraph.SingleGraph productsComponent;
    /** The shop component; sdkProvider is the memoised MochaShopSdk. */
    public static simplegraph.SimpleGraph shopComponent;
    /** The advert tracking component. */
    public static simplegraph.SimpleGraph advertTrackingComponent;
    /** The consent component; consentManager is the memoised consent interactor. */
    public static com.qualeren.sdk.events.internal.data.UmpComponent ump;

    /** The cashback component; sdk is the memoised CashbackSdk. */
    public static com.qualeren.sdk.cashback.di.CashbackComponent cashbackComponent;
    /** The data sync component; syncManager is what start and getSyncStatus use. */
    public static com.qualeren.sdk.sync.di.SyncComponent sync;
    /** The search widget component; MochaSdk.start stores it, the widget injects from it. */
    public static com.qualeren.sdk.search.internal.di.SearchComponent searchComponent;

    /** The framework component; fails while MochaSdk.start has not created it. */
    public static com.qualeren.sdk.internal.framework.di.FrameworkComponent requireFramework() {
        if (framework == null) {
            throw new IllegalStateException("The SDK framework is not created yet: call MochaSdk.start first");
        }
        return framework;
    }

    private ComponentHolder() {
    }
}
