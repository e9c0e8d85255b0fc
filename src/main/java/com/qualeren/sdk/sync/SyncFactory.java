package com.qualeren.sdk.sync;

import bindings.ViewBindings;

import com.qualeren.sdk.internal.framework.api.response.ApiAdvert;
import com.qualeren.sdk.internal.framework.api.response.ApiBanner;
import com.qualeren.sdk.internal.framework.api.response.ApiBrand;
import com.qualeren.sdk.internal.framework.api.response.ApiKeyboardTheme;
import com.qualeren.sdk.internal.framework.api.response.ApiProduct;
import com.qualeren.sdk.internal.framework.api.response.ApiSuggestion;
import com.qualeren.sdk.internal.framework.api.response.ApiTrigger;
import com.qualeren.sdk.internal.framework.api.response.ApiVibe;
import com.qualeren.sdk.internal.framework.data.Campaign;
import com.qualeren.sdk.internal.framework.links.LinkHandler;
import com.qualeren.sdk.sync.api.ApiBrandKeyword;
import com.qualeren.sdk.sync.api.ApiFilterWords;
import com.qualeren.sdk.sync.api.ApiProductKeyword;
import com.qualeren.sdk.sync.api.SyncApi;
import com.qualeren.sdk.sync.api.SyncDataApi;
import com.qualeren.sdk.sync.di.SyncComponent;
import com.qualeren.sdk.sync.di.SyncSettings;

import errors.UnmatchedBranchException;

import jobs.Sync;

/**
 * Each branch fills only the fields its sync type reads, so the set of assigned fields differs
 * between campaign types.
 */
public final class SyncFactory {
    /**
     * Creates the sync for the given campaign and assigns its dependencies from the sync component.
     */
    public static Sync createSync(Campaign campaign,
                                  boolean isJobScheduledSync,
                                  lb.a_2 callback) {
        // Nine campaigns share TableSync; CONFIG, FILTER_WORDS, QUICK_LINKS and VIBES each have
        // their own class. A campaign with no case reaches default and throws.
        switch (campaign) {
            case ADVERTS -> {
                // The last argument selects the table handled by TableSync
                BaseTableSync tableSync = new TableSync(Campaign.ADVERTS, ApiAdvert.class, isJobScheduledSync, callback, 0);
                // ViewBindings.sync is read when createSync is called, so it must already be set
                // by then.
                SyncComponent sync = ViewBindings.sync;
                tableSync.syncStore = sync.syncStore;
                tableSync.proxy = sync.proxy;
                // Resolves the provider; the result is not used
                sync.syncStateProvider.get();
                tableSync.syncPreferences = sync.syncPreferences;
                // The provider is queried for each sync built; the cast throws ClassCastException
                // if it returns anything other than a SyncApi.
                tableSync.syncApi = (SyncApi) sync.syncApiProvider.get();
                tableSync.syncSettings = (SyncSettings) sync.settingsHolder.value;
                tableSync.syncTracker = sync.syncTracker;
                return tableSync;
            }
            case BANNERS -> {
                // Table indices do not follow the order of the cases: ADVERTS 0, BANNERS 1,
                // BRANDS_KEYWORDS 2, BRANDS 3, KEYBOARD_THEMES 4, PRODUCTS_KEYWORDS 5, PRODUCTS 6,
                // SUGGESTIONS 7, TRIGGERS 8.
                BaseTableSync tableSync = new TableSync(Campaign.BANNERS, ApiBanner.class, isJobScheduledSync, callback, 1);
                SyncComponent sync = ViewBindings.sync;
                tableSync.syncStore = sync.syncStore;
                tableSync.proxy = sync.proxy;
                sync.syncStateProvider.get();
                tableSync.syncPreferences = sync.syncPreferences;
                tableSync.syncApi = (SyncApi) sync.syncApiProvider.get();
                tableSync.syncSettings = (SyncSettings) sync.settingsHolder.value;
                tableSync.syncTracker = sync.syncTracker;
                return tableSync;
            }
            case BRANDS -> {
                // BRANDS uses 3 while BRANDS_KEYWORDS uses 2, and PRODUCTS uses 6 while
                // PRODUCTS_KEYWORDS uses 5; a case copied from a neighbour must keep its own
                // number.
                BaseTableSync tableSync = new TableSync(Campaign.BRANDS, ApiBrand.class, isJobScheduledSync, callback, 3);
                SyncComponent sync = ViewBindings.sync;
                tableSync.syncStore = sync.syncStore;
                tableSync.proxy = sync.proxy;
                sync.syncStateProvider.get();
                tableSync.syncPreferences = sync.syncPreferences;
                tableSync.syncApi = (SyncApi) sync.syncApiProvider.get();
                tableSync.syncSettings = (SyncSettings) sync.settingsHolder.value;
                tableSync.syncTracker = sync.syncTracker;
                return tableSync;
            }
            case BRANDS_KEYWORDS -> {
                BaseTableSync tableSync = new TableSync(Campaign.BRANDS_KEYWORDS, ApiBrandKeyword.class, isJobScheduledSync, callback, 2);
                SyncComponent sync = ViewBindings.sync;
                tableSync.syncStore = sync.syncStore;
                tableSync.proxy = sync.proxy;
                sync.syncStateProvider.get();
                tableSync.syncPreferences = sync.syncPreferences;
                tableSync.syncApi = (SyncApi) sync.syncApiProvider.get();
                tableSync.syncSettings = (SyncSettings) sync.settingsHolder.value;
                tableSync.syncTracker = sync.syncTracker;
                return tableSync;
            }
            case CONFIG -> {
                // ClientConfigSyncer gets neither syncStore nor proxy, and syncStateProvider is
                // not resolved here; it is the only TableSync-free branch besides QUICK_LINKS that
                // receives syncDataApi first-hand.
                ClientConfigSyncer configSync = new ClientConfigSyncer(Campaign.CONFIG, callback);
                SyncComponent sync = ViewBindings.sync;
                configSync.syncApi = (SyncApi) sync.syncApiProvider.get();
                configSync.syncSettings = (SyncSettings) sync.settingsHolder.value;
                configSync.syncPreferences = sync.syncPreferences;
                configSync.syncTracker = sync.syncTracker;
                configSync.syncDataApi = (SyncDataApi) sync.syncDataApiProvider.get();
                return configSync;
            }
            case FILTER_WORDS -> {
                // FilterWordsSync takes no table index but, unlike TableSync, also needs
                // syncDataApi.
                FilterWordsSync filterWordsSync = new FilterWordsSync(Campaign.FILTER_WORDS, ApiFilterWords.class, isJobScheduledSync, callback);
                SyncComponent sync = ViewBindings.sync;
                filterWordsSync.syncStore = sync.syncStore;
                filterWordsSync.proxy = sync.proxy;
                sync.syncStateProvider.get();
                filterWordsSync.syncPreferences = sync.syncPreferences;
                filterWordsSync.syncApi = (SyncApi) sync.syncApiProvider.get();
                filterWordsSync.syncSettings = (SyncSettings) sync.settingsHolder.value;
                filterWordsSync.syncTracker = sync.syncTracker;
                filterWordsSync.syncDataApi = (SyncDataApi) sync.syncDataApiProvider.get();
                return filterWordsSync;
            }
            case KEYBOARD_THEMES -> {
                BaseTableSync tableSync = new TableSync(Campaign.KEYBOARD_THEMES, ApiKeyboardTheme.class, isJobScheduledSync, callback, 4);
                SyncComponent sync = ViewBindings.sync;
                tableSync.syncStore = sync.syncStore;
                tableSync.proxy = sync.proxy;
                sync.syncStateProvider.get();
                tableSync.syncPreferences = sync.syncPreferences;
                tableSync.syncApi = (SyncApi) sync.syncApiProvider.get();
                tableSync.syncSettings = (SyncSettings) sync.settingsHolder.value;
                tableSync.syncTracker = sync.syncTracker;
                return tableSync;
            }
            case PRODUCTS -> {
                BaseTableSync tableSync = new TableSync(Campaign.PRODUCTS, ApiProduct.class, isJobScheduledSync, callback, 6);
                SyncComponent sync = ViewBindings.sync;
                tableSync.syncStore = sync.syncStore;
                tableSync.proxy = sync.proxy;
                sync.syncStateProvider.get();
                tableSync.syncPreferences = sync.syncPreferences;
                tableSync.syncApi = (SyncApi) sync.syncApiProvider.get();
                tableSync.syncSettings = (SyncSettings) sync.settingsHolder.value;
                tableSync.syncTracker = sync.syncTracker;
                return tableSync;
            }
            case PRODUCTS_KEYWORDS -> {
                BaseTableSync tableSync = new TableSync(Campaign.PRODUCTS_KEYWORDS, ApiProductKeyword.class, isJobScheduledSync, callback, 5);
                SyncComponent sync = ViewBindings.sync;
                tableSync.syncStore = sync.syncStore;
                tableSync.proxy = sync.proxy;
                sync.syncStateProvider.get();
                tableSync.syncPreferences = sync.syncPreferences;
                tableSync.syncApi = (SyncApi) sync.syncApiProvider.get();
                tableSync.syncSettings = (SyncSettings) sync.settingsHolder.value;
                tableSync.syncTracker = sync.syncTracker;
                return tableSync;
            }
            case QUICK_LINKS -> {
                // applySyncData reads proxy, quickLinksSubject and syncDataApi, so all three must
                // be set before the sync runs. Each sync gets its own LinkHandler.
                QuickLinksSync quickLinksSync = new QuickLinksSync(Campaign.QUICK_LINKS, callback);
                SyncComponent sync = ViewBindings.sync;
                quickLinksSync.syncApi = (SyncApi) sync.syncApiProvider.get();
                quickLinksSync.syncSettings = (SyncSettings) sync.settingsHolder.value;
                quickLinksSync.syncPreferences = sync.syncPreferences;
                quickLinksSync.syncTracker = sync.syncTracker;
                quickLinksSync.proxy = sync.proxy;
                quickLinksSync.quickLinksSubject = sync.quickLinksSubject;
                quickLinksSync.links = new LinkHandler(sync.linkConfig);
                quickLinksSync.syncDataApi = (SyncDataApi) sync.syncDataApiProvider.get();
                return quickLinksSync;
            }
            case SUGGESTIONS -> {
                BaseTableSync tableSync = new TableSync(Campaign.SUGGESTIONS, ApiSuggestion.class, isJobScheduledSync, callback, 7);
                SyncComponent sync = ViewBindings.sync;
                tableSync.syncStore = sync.syncStore;
                tableSync.proxy = sync.proxy;
                sync.syncStateProvider.get();
                tableSync.syncPreferences = sync.syncPreferences;
                tableSync.syncApi = (SyncApi) sync.syncApiProvider.get();
                tableSync.syncSettings = (SyncSettings) sync.settingsHolder.value;
                tableSync.syncTracker = sync.syncTracker;
                return tableSync;
            }
            case TRIGGERS -> {
                BaseTableSync tableSync = new TableSync(Campaign.TRIGGERS, ApiTrigger.class, isJobScheduledSync, callback, 8);
                SyncComponent sync = ViewBindings.sync;
                tableSync.syncStore = sync.syncStore;
                tableSync.proxy = sync.proxy;
                sync.syncStateProvider.get();
                tableSync.syncPreferences = sync.syncPreferences;
                tableSync.syncApi = (SyncApi) sync.syncApiProvider.get();
                tableSync.syncSettings = (SyncSettings) sync.settingsHolder.value;
                tableSync.syncTracker = sync.syncTracker;
                return tableSync;
            }
            case VIBES -> {
                // The VIBES sync also needs vibeRepository on top of the common fields.
                DiffSyncer vibesSync = new DiffSyncer(Campaign.VIBES, ApiVibe.class, isJobScheduledSync, callback);
                SyncComponent sync = ViewBindings.sync;
                vibesSync.syncStore = sync.syncStore;
                vibesSync.proxy = sync.proxy;
                sync.syncStateProvider.get();
                vibesSync.syncPreferences = sync.syncPreferences;
                vibesSync.syncApi = (SyncApi) sync.syncApiProvider.get();
                vibesSync.syncSettings = (SyncSettings) sync.settingsHolder.value;
                vibesSync.syncTracker = sync.syncTracker;
                vibesSync.vibeRepository = sync.vibeRepository;
                return vibesSync;
            }
            default -> throw new UnmatchedBranchException(0);
        }
    }
}
