/*
 * Turns each named constant into a zero-argument function for one SDK entry point. Every instance
 * carries an index, and invoke switches on it to read a static holder on ViewBindings or MochaSdk.
 * Depending on the case it returns the stored object, a value from one of the holder's Provider
 * fields, or a new wrapper built around it. The holders must be assigned before invoke is called;
 * when one is null, the branch calls Intrinsics.m with the holder's name and then throws instead
 * of returning. The final branch starts location updates and returns Unit.
 */
package com.qualeren.sdk;

import editor.InputEditor;

import bindings.ViewBindings;

import Ya.Unit;

import app.core.AppHelpers;
import app.messages.storage.MessageDatabaseHolder;

import components.AppComponents;

import holders.ViewHolderWrapper;

import Wa.Provider;

import com.qualeren.sdk.adverts.MochaAdvertsSdk;
import com.qualeren.sdk.analytics.MochaAnalyticsSdk;
import com.qualeren.sdk.cashback.internal.CashbackSdk;
import com.qualeren.sdk.clipboard.ClipboardManager2;
import com.qualeren.sdk.clipboard.MochaClipboardSdk;
import com.qualeren.sdk.content.MochaContentSdk;
import com.qualeren.sdk.content.di.ContentDependencies;
import com.qualeren.sdk.di.VibesRepositoryHolder;
import com.qualeren.sdk.events.MochaEventsSdk;
import com.qualeren.sdk.gifs.MochaGifsSdk;
import com.qualeren.sdk.internal.RepositoryHolder;
import com.qualeren.sdk.internal.SdkComponents;
import com.qualeren.sdk.internal.framework.database.FilterWordDao;
import com.qualeren.sdk.internal.framework.route.ProductClickHandler;
import com.qualeren.sdk.internal.repository.adverts.AdvertsRepository;
import com.qualeren.sdk.internal.repository.location.LocationRepository;
import com.qualeren.sdk.internal.repository.location.StartLocationUpdatesAction;
import com.qualeren.sdk.ml.MachineLearningSdk;
import com.qualeren.sdk.products.MochaProductsSdk;
import com.qualeren.sdk.search.SearchCallback;
import com.qualeren.sdk.search.internal.di.SearchComponent;
import com.qualeren.sdk.shop.MochaShopSdk;
import com.qualeren.sdk.sync.SyncDataRepository;
import com.qualeren.sdk.sync.di.SyncComponentGraph;
import com.qualeren.sdk.user.UserProvider;
import com.jalbedor.connectivity.JalbedorConnectivitySdk;
import com.jalbedor.removeAds.UpgradeSdk;

import lb.Function0;
import mb.Intrinsics;
import mb.Lambda;

public final class SdkAccessor extends Lambda implements Function0 {
    /**
     * Only the second constructor argument matters to invoke, where it selects the case, so
     * changing a number here changes what the constant returns.
     */
    public static final SdkAccessor ADVERTS = new SdkAccessor(0, 0);
    public static final SdkAccessor ANALYTICS = new SdkAccessor(0, 1);
    public static final SdkAccessor BANNERS = new SdkAccessor(0, 2);
    public static final SdkAccessor CASHBACK = new SdkAccessor(0, 3);
    public static final SdkAccessor CLIPBOARD = new SdkAccessor(0, 4);
    public static final SdkAccessor CONFIG = new SdkAccessor(0, 5);
    public static final SdkAccessor CONNECTIVITY = new SdkAccessor(0, 6);
    public static final SdkAccessor CONTENT = new SdkAccessor(0, 7);
    public static final SdkAccessor EMOJI = new SdkAccessor(0, 8);
    public static final SdkAccessor EVENTS = new SdkAccessor(0, 9);
    public static final SdkAccessor GIFS = new SdkAccessor(0, 10);
    public static final SdkAccessor KEYBOARD_THEMES = new SdkAccessor(0, 11);
    public static final SdkAccessor MACHINE_LEARNING = new SdkAccessor(0, 12);
    public static final SdkAccessor PRODUCTS = new SdkAccessor(0, 13);
    public static final SdkAccessor QUICK_LINKS = new SdkAccessor(0, 14);
    public static final SdkAccessor SEARCH = new SdkAccessor(0, 15);
    public static final SdkAccessor SHOP = new SdkAccessor(0, 16);
    public static final SdkAccessor REMOVE_ADS = new SdkAccessor(0, 17);
    public static final SdkAccessor USER = new SdkAccessor(0, 18);
    /**
     * SDK_FEATURES yields the vibes repository held by MochaSdk.sdkFeatures, not a features
     * object.
     */
    public static final SdkAccessor SDK_FEATURES = new SdkAccessor(0, 19);
    public static final SdkAccessor ADVERTS_REPOSITORY = new SdkAccessor(0, 20);
    public static final SdkAccessor SYNC = new SdkAccessor(0, 21);
    public static final SdkAccessor SEARCH_WIDGET = new SdkAccessor(0, 22);
    public static final SdkAccessor LOCATION = new SdkAccessor(0, 23);
    /**
     * Values 0 to 22 reach their own case; 23 and any other value run the location branch.
     */
    public final int index;

    /**
     * i goes to the Lambda base and i2 becomes index; every constant above passes 0 for i.
     */
    public SdkAccessor(int i, int i2) {
        super(i);
        this.index = i2;
    }

    @Override // lb.Function0
    public final Object invoke() {
        // Each case reads its static holder at call time, so the result reflects the holder's
        // contents when invoke runs, not when the constant was created.
        switch (this.index) {
            case 0:
                // For example, ADVERTS has index 0, so it reads ViewBindings.adverts and returns
                // its advertsSdkProvider output cast to MochaAdvertsSdk.
                MessageDatabaseHolder messageDatabaseHolder = ViewBindings.adverts;
                if (messageDatabaseHolder != null) {
                    // The provider is asked on each invocation; nothing is cached in this class.
                    return (MochaAdvertsSdk) ((Provider) messageDatabaseHolder.advertsSdkProvider).get();
                }
                Intrinsics.m("adverts");
                // Reached only if Intrinsics.m returns; throwing null raises NullPointerException,
                // so an unset holder never falls through to the next case. The other cases end the
                // same way.
                throw null;
            case 1:
                AppComponents appComponents = ViewBindings.analyticsComponent;
                if (appComponents != null) {
                    return (MochaAnalyticsSdk) ((Provider) appComponents.analyticsSdkProvider).get();
                }
                Intrinsics.m("analyticsComponent");
                throw null;
            case 2:
                // MochaSdk fields like this one are returned as stored, without a provider or
                // wrapper.
                MochaSdkBanners mochaSdkBanners = MochaSdk.bannersSdk;
                if (mochaSdkBanners != null) {
                    return mochaSdkBanners;
                }
                Intrinsics.m("bannersSdk");
                throw null;
            case 3:
                CashbackSdk cashbackSdk = MochaSdk.cashbackSdk;
                if (cashbackSdk != null) {
                    return cashbackSdk;
                }
                Intrinsics.m("cashbackSdk");
                throw null;
            case 4:
                ViewHolderWrapper viewHolderWrapper = ViewBindings.clipboardComponent;
                if (viewHolderWrapper != null) {
                    // Builds a new MochaClipboardSdk around the provided ClipboardManager2 on
                    // every call, so two invocations give distinct wrapper objects.
                    return new MochaClipboardSdk((ClipboardManager2) ((Provider) viewHolderWrapper.binding).get());
                }
                Intrinsics.m("clipboardComponent");
                throw null;
            case 5:
                MochaSdkProperties mochaSdkProperties = MochaSdk.configSdk;
                if (mochaSdkProperties != null) {
                    return mochaSdkProperties;
                }
                Intrinsics.m("configSdk");
                throw null;
            case 6:
                JalbedorConnectivitySdk jalbedorConnectivitySdk = MochaSdk.connectivitySdk;
                if (jalbedorConnectivitySdk != null) {
                    return jalbedorConnectivitySdk;
                }
                Intrinsics.m("connectivitySdk");
                throw null;
            case 7:
                ContentDependencies contentDependencies = ViewBindings.content;
                if (contentDependencies != null) {
                    // contentSdkProvider is called directly, without the Provider cast the other
                    // cases use.
                    return (MochaContentSdk) contentDependencies.contentSdkProvider.get();
                }
                Intrinsics.m("content");
                throw null;
            case 8:
                MessageDatabaseHolder messageDatabaseHolder2 = ViewBindings.emoji;
                if (messageDatabaseHolder2 != null) {
                    // Unlike the adverts case, this MessageDatabaseHolder is asked through its
                    // emojiSdk method rather than a provider field.
                    return messageDatabaseHolder2.emojiSdk();
                }
                Intrinsics.m("emoji");
                throw null;
            case 9:
                InputEditor inputEditor = ViewBindings.events;
                if (inputEditor != null) {
                    return (MochaEventsSdk) ((Provider) inputEditor.eventsSdkProvider).get();
                }
                Intrinsics.m("events");
                throw null;
            case 10:
                FilterWordDao filterWordDao = ViewBindings.gifs;
                if (filterWordDao != null) {
                    return (MochaGifsSdk) ((Provider) filterWordDao.gifsSdkProvider).get();
                }
                Intrinsics.m("gifs");
                throw null;
            case 11:
                MochaSdkKeyboardThemes mochaSdkKeyboardThemes = MochaSdk.keyboardThemesSdk;
                if (mochaSdkKeyboardThemes != null) {
                    return mochaSdkKeyboardThemes;
                }
                Intrinsics.m("keyboardThemesSdk");
                throw null;
            case 12:
                MachineLearningSdk machineLearningSdk = MochaSdk.machineLearningSdk;
                if (machineLearningSdk != null) {
                    return machineLearningSdk;
                }
                Intrinsics.m("machineLearningSdk");
                throw null;
            case 13:
                ViewHolderWrapper viewHolderWrapper2 = ViewBindings.productsComponent;
                if (viewHolderWrapper2 != null) {
                    // The same ViewHolderWrapper type held a Provider in the clipboard case; here
                    // its binding is cast straight to ProductClickHandler, and a different object
                    // there would throw ClassCastException.
                    return new MochaProductsSdk((ProductClickHandler) viewHolderWrapper2.binding);
                }
                Intrinsics.m("productsComponent");
                throw null;
            case 14:
                MochaSdkQuickLinks mochaSdkQuickLinks = MochaSdk.quickLinksSdk;
                if (mochaSdkQuickLinks != null) {
                    return mochaSdkQuickLinks;
                }
                Intrinsics.m("quickLinksSdk");
                throw null;
            case 15:
                MochaSdkSearch mochaSdkSearch = MochaSdk.searchSdk;
                if (mochaSdkSearch != null) {
                    return mochaSdkSearch;
                }
                Intrinsics.m("searchSdk");
                throw null;
            case 16:
                MochaShopSdk mochaShopSdk = MochaSdk.shopSdk;
                if (mochaShopSdk != null) {
                    return mochaShopSdk;
                }
                Intrinsics.m("shopSdk");
                throw null;
            case 17:
                AppComponents appComponents2 = ViewBindings.removeAdsComponent;
                if (appComponents2 != null) {
                    // Builds a fresh UpgradeSdk from the component's repository and manager on
                    // each call.
                    return new UpgradeSdk(appComponents2.upgradeRepository(), appComponents2.upgradeManager());
                }
                Intrinsics.m("removeAdsComponent");
                throw null;
            case 18:
                UserProvider userProvider = MochaSdk.userSdk;
                if (userProvider != null) {
                    return userProvider;
                }
                Intrinsics.m("userSdk");
                throw null;
            case 19:
                VibesRepositoryHolder vibesRepositoryHolder = MochaSdk.sdkFeatures;
                if (vibesRepositoryHolder != null) {
                    // Returns the holder's vibesRepository, not the holder itself.
                    return vibesRepositoryHolder.vibesRepository;
                }
                Intrinsics.m("sdkFeatures");
                throw null;
            case 20:
                SdkComponents sdkComponents = MochaSdk.sdk;
                if (sdkComponents != null) {
                    // Two levels must be set: MochaSdk.sdk, then the repository inside the
                    // RepositoryHolder obtained from lazyDispatcher. If either is null, the branch
                    // ends in its own named failure.
                    AdvertsRepository advertsRepository = ((RepositoryHolder) sdkComponents.lazyDispatcher.getValue()).repository;
                    if (advertsRepository != null) {
                        // The caller gets the repository's results field, not the repository.
                        return advertsRepository.results;
                    }
                    Intrinsics.m("advertsRepository");
                    throw null;
                }
                Intrinsics.m("sdk");
                throw null;
            case 21:
                SyncComponentGraph syncComponentGraph = ViewBindings.sync;
                if (syncComponentGraph != null) {
                    // Returns the sync status from the provided SyncDataRepository rather than the
                    // repository.
                    return ((SyncDataRepository) syncComponentGraph.eventsProvider.get()).getSyncStatus();
                }
                Intrinsics.m("sync");
                throw null;
            case 22:
                SearchComponent searchComponent = ViewBindings.searchWidget;
                if (searchComponent != null) {
                    // The provider output is cast to SearchCallback; any other type would throw
                    // ClassCastException.
                    return (SearchCallback) searchComponent.clientProvider.get();
                }
                Intrinsics.m("searchWidget");
                throw null;
            default:
                SdkComponents sdkComponents2 = MochaSdk.sdk;
                // Both sdk and its locationRepository are checked before anything is launched, so
                // nothing starts when either is unset.
                if (sdkComponents2 == null) {
                    Intrinsics.m("sdk");
                    throw null;
                }
                LocationRepository locationRepository = sdkComponents2.locationRepository;
                if (locationRepository == null) {
                    Intrinsics.m("locationRepository");
                    throw null;
                }
                // Hands a StartLocationUpdatesAction for the repository to launchSdkJob and
                // returns Unit, so this constant is used for its effect, not for a value.
                AppHelpers.launchSdkJob(new StartLocationUpdatesAction(locationRepository, null), null);
                return Unit.INSTANCE;
        }
    }
}
