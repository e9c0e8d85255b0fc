/*
 * Builds the sync object for one campaign type and fills its public dependency fields straight
 * from the static component in ComponentHolder.sync, so that component must be set before
 * createSync is called. Nine campaigns share TableSync, each with its own response class and a
 * distinct number. FILTER_WORDS, VIBES, CONFIG and QUICK_LINKS get their own sync classes with
 * partly different fields. Providers are queried on each call that uses them. Database, test
 * variant, client config loader, Moshi and the subjects are read as plain component fields, so
 * every sync built from one component gets the same objects.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.api.response.ApiAdvert;
import com.qualeren.sdk.internal.framework.api.response.ApiBanner;
import com.qualeren.sdk.internal.framework.api.response.ApiBrand;
import com.qualeren.sdk.internal.framework.api.response.ApiKeyboardTheme;
import com.qualeren.sdk.internal.framework.api.response.ApiProduct;
import com.qualeren.sdk.internal.framework.api.response.ApiSuggestion;
import com.qualeren.sdk.internal.framework.api.response.ApiTrigger;
import com.qualeren.sdk.internal.framework.api.response.ApiVibe;
import com.qualeren.sdk.internal.di.ComponentHolder;
import com.qualeren.sdk.internal.framework.data.CampaignType;
import com.qualeren.sdk.internal.framework.data.EventSubjectHolder;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;
import com.qualeren.sdk.sync.api.ApiBrandKeyword;
import com.qualeren.sdk.sync.api.ApiFilterWords;
import com.qualeren.sdk.sync.api.ApiProductKeyword;
import com.qualeren.sdk.sync.api.ApiDataService;
import com.qualeren.sdk.sync.api.SyncDataApi;
import com.qualeren.sdk.sync.di.SyncComponent;
import com.qualeren.sdk.sync.di.CampaignSyncFactory;

import io.reactivex.subjects.PublishSubject;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

public final class SyncFactory {
    /**
     * Creates the sync for the given campaign and assigns its dependencies from the sync component.
     */
    public TaskBase createSync(CampaignType campaign,
                                  boolean isJobScheduledSync,
                                  Function0 callback) {
        // A null campaign throws NullPointerException at the switch itself, before the default
        // branch can run.
        switch (campaign) {
            case ADVERTS -> {
                // The last argument selects the table handled by TableSync
                BaseCampaignSync tableSync = new TableSync(CampaignType.ADVERTS, ApiAdvert.class, isJobScheduledSync, callback, 0);
                // ComponentHolder.sync is read again in every branch, so the component in place at
                // call time is the one used, not one captured earlier.
                SyncComponent sync = ComponentHolder.sync;
                // get() is called anew for each sync, so whether syncs share one helper factory
                // depends on the provider's scope.
                tableSync.syncHelperFactory = (CampaignSyncFactory) sync.campaignSyncFactory.get();
                // proxy is set to the component's database object itself, so all table syncs work
                // on the same instance. Every field is assigned after the constructor returns, so
                // neither constructor nor super(...) can rely on any of them.
                tableSync.proxy = sync.database;
                // Resolves the provider; the result is not used
                sync.statusRepository.get();
                tableSync.testVariant = sync.testVariant;
                // The provider is queried for each sync built; the cast throws ClassCastException
                // if it returns anything other than an ApiDataService.
                tableSync.syncDiffApi = (ApiDataService) sync.syncDiffApi.get();
                // clientConfigLoader and moshi, like testVariant, are handed over as references
                // rather than resolved through providers.
                tableSync.clientConfigLoader = sync.clientConfigLoader;
                tableSync.moshi = sync.moshi;
                // Each call returns a new object, so separate calls never share a sync instance.
                return tableSync;
            }
            case BANNERS -> {
                // Same wiring as ADVERTS; only the campaign, the response class and the number
                // differ. A change to the shared fields must be repeated in each TableSync branch.
                BaseCampaignSync tableSync = new TableSync(CampaignType.BANNERS, ApiBanner.class, isJobScheduledSync, callback, 1);
                SyncComponent sync = ComponentHolder.sync;
                tableSync.syncHelperFactory = (CampaignSyncFactory) sync.campaignSyncFactory.get();
                tableSync.proxy = sync.database;
                sync.statusRepository.get();
                tableSync.testVariant = sync.testVariant;
                tableSync.syncDiffApi = (ApiDataService) sync.syncDiffApi.get();
                tableSync.clientConfigLoader = sync.clientConfigLoader;
                tableSync.moshi = sync.moshi;
                return tableSync;
            }
            case BRANDS -> {
                // The numbers do not follow the case order: BRANDS_KEYWORDS passes 2 and BRANDS
                // passes 3, and the same swap holds for PRODUCTS_KEYWORDS (5) and PRODUCTS (6).
                BaseCampaignSync tableSync = new TableSync(CampaignType.BRANDS, ApiBrand.class, isJobScheduledSync, callback, 3);
                SyncComponent sync = ComponentHolder.sync;
                tableSync.syncHelperFactory = (CampaignSyncFactory) sync.campaignSyncFactory.get();
                tableSync.proxy = sync.database;
                sync.statusRepository.get();
                tableSync.testVariant = sync.testVariant;
                tableSync.syncDiffApi = (ApiDataService) sync.syncDiffApi.get();
                tableSync.clientConfigLoader = sync.clientConfigLoader;
                tableSync.moshi = sync.moshi;
                return tableSync;
            }
            case BRANDS_KEYWORDS -> {
                // Its response class comes from the sync api package, as does the
                // PRODUCTS_KEYWORDS one. The other TableSync branches use the framework response
                // package.
                BaseCampaignSync tableSync = new TableSync(CampaignType.BRANDS_KEYWORDS, ApiBrandKeyword.class, isJobScheduledSync, callback, 2);
                SyncComponent sync = ComponentHolder.sync;
                tableSync.syncHelperFactory = (CampaignSyncFactory) sync.campaignSyncFactory.get();
                tableSync.proxy = sync.database;
                sync.statusRepository.get();
                tableSync.testVariant = sync.testVariant;
                tableSync.syncDiffApi = (ApiDataService) sync.syncDiffApi.get();
                tableSync.clientConfigLoader = sync.clientConfigLoader;
                tableSync.moshi = sync.moshi;
                return tableSync;
            }
            case CONFIG -> {
                // ClientConfigSyncer gets no proxy, and the status repository is not resolved
                // here; it is the only TableSync-free branch besides QUICK_LINKS that
                // receives syncDataApi first-hand.
                ClientConfigSyncer configSync = new ClientConfigSyncer(CampaignType.CONFIG, callback);
                SyncComponent sync = ComponentHolder.sync;
                // Neither moshi nor isJobScheduledSync reaches the config sync; its constructor
                // takes only the campaign and the callback.
                configSync.syncDiffApi = (ApiDataService) sync.syncDiffApi.get();
                configSync.clientConfigLoader = sync.clientConfigLoader;
                configSync.testVariant = sync.testVariant;
                configSync.syncHelperFactory = (CampaignSyncFactory) sync.campaignSyncFactory.get();
                configSync.syncDataApi = (SyncDataApi) sync.syncDataApi.get();
                return configSync;
            }
            case FILTER_WORDS -> {
                // FilterWordsSync takes the response class and isJobScheduledSync, as TableSync
                // does, but no number. It receives the same common fields.
                FilterWordsSync filterWordsSync = new FilterWordsSync(CampaignType.FILTER_WORDS, ApiFilterWords.class, isJobScheduledSync, callback);
                SyncComponent sync = ComponentHolder.sync;
                filterWordsSync.syncHelperFactory = (CampaignSyncFactory) sync.campaignSyncFactory.get();
                filterWordsSync.proxy = sync.database;
                sync.statusRepository.get();
                filterWordsSync.testVariant = sync.testVariant;
                filterWordsSync.syncDiffApi = (ApiDataService) sync.syncDiffApi.get();
                filterWordsSync.clientConfigLoader = sync.clientConfigLoader;
                filterWordsSync.moshi = sync.moshi;
                sync.syncDataApi.get();
                                return filterWordsSync;
            }
            case KEYBOARD_THEMES -> {
                // KEYBOARD_THEMES passes 4 and is otherwise wired exactly like the other TableSync
                // branches.
                BaseCampaignSync tableSync = new TableSync(CampaignType.KEYBOARD_THEMES, ApiKeyboardTheme.class, isJobScheduledSync, callback, 4);
                SyncComponent sync = ComponentHolder.sync;
                tableSync.syncHelperFactory = (CampaignSyncFactory) sync.campaignSyncFactory.get();
                tableSync.proxy = sync.database;
                sync.statusRepository.get();
                tableSync.testVariant = sync.testVariant;
                tableSync.syncDiffApi = (ApiDataService) sync.syncDiffApi.get();
                tableSync.clientConfigLoader = sync.clientConfigLoader;
                tableSync.moshi = sync.moshi;
                return tableSync;
            }
            case PRODUCTS -> {
                BaseCampaignSync tableSync = new TableSync(CampaignType.PRODUCTS, ApiProduct.class, isJobScheduledSync, callback, 6);
                SyncComponent sync = ComponentHolder.sync;
                tableSync.syncHelperFactory = (CampaignSyncFactory) sync.campaignSyncFactory.get();
                tableSync.proxy = sync.database;
                sync.statusRepository.get();
                tableSync.testVariant = sync.testVariant;
                tableSync.syncDiffApi = (ApiDataService) sync.syncDiffApi.get();
                tableSync.clientConfigLoader = sync.clientConfigLoader;
                tableSync.moshi = sync.moshi;
                return tableSync;
            }
            case PRODUCTS_KEYWORDS -> {
                BaseCampaignSync tableSync = new TableSync(CampaignType.PRODUCTS_KEYWORDS, ApiProductKeyword.class, isJobScheduledSync, callback, 5);
                SyncComponent sync = ComponentHolder.sync;
                tableSync.syncHelperFactory = (CampaignSyncFactory) sync.campaignSyncFactory.get();
                tableSync.proxy = sync.database;
                sync.statusRepository.get();
                tableSync.testVariant = sync.testVariant;
                tableSync.syncDiffApi = (ApiDataService) sync.syncDiffApi.get();
                tableSync.clientConfigLoader = sync.clientConfigLoader;
                tableSync.moshi = sync.moshi;
                return tableSync;
            }
            case QUICK_LINKS -> {
                // applySyncData reads proxy, quickLinksSubject and syncDataApi, so all three must
                // be set before the sync runs. Each sync gets its own MochaLinkWrapper.
                QuickLinksSync quickLinksSync = new QuickLinksSync(CampaignType.QUICK_LINKS, callback);
                SyncComponent sync = ComponentHolder.sync;
                // QuickLinksSync is built without isJobScheduledSync and gets no moshi; its
                // constructor takes only the campaign and the callback.
                quickLinksSync.syncDiffApi = (ApiDataService) sync.syncDiffApi.get();
                quickLinksSync.clientConfigLoader = sync.clientConfigLoader;
                quickLinksSync.testVariant = sync.testVariant;
                quickLinksSync.syncHelperFactory = (CampaignSyncFactory) sync.campaignSyncFactory.get();
                quickLinksSync.proxy = sync.database;
                // syncSubject is read as a field, not through a provider. Every quick links sync
                // therefore publishes into the same subject, and its subscribers see results from
                // each one.
                quickLinksSync.quickLinksSubject = (PublishSubject) sync.syncSubject;
                quickLinksSync.links = new MochaLinkWrapper(sync.preferences);
                quickLinksSync.syncDataApi = (SyncDataApi) sync.syncDataApi.get();
                return quickLinksSync;
            }
            case SUGGESTIONS -> {
                // SUGGESTIONS (7) and TRIGGERS (8) follow the same TableSync wiring.
                BaseCampaignSync tableSync = new TableSync(CampaignType.SUGGESTIONS, ApiSuggestion.class, isJobScheduledSync, callback, 7);
                SyncComponent sync = ComponentHolder.sync;
                tableSync.syncHelperFactory = (CampaignSyncFactory) sync.campaignSyncFactory.get();
                tableSync.proxy = sync.database;
                sync.statusRepository.get();
                tableSync.testVariant = sync.testVariant;
                tableSync.syncDiffApi = (ApiDataService) sync.syncDiffApi.get();
                tableSync.clientConfigLoader = sync.clientConfigLoader;
                tableSync.moshi = sync.moshi;
                return tableSync;
            }
            case TRIGGERS -> {
                BaseCampaignSync tableSync = new TableSync(CampaignType.TRIGGERS, ApiTrigger.class, isJobScheduledSync, callback, 8);
                SyncComponent sync = ComponentHolder.sync;
                tableSync.syncHelperFactory = (CampaignSyncFactory) sync.campaignSyncFactory.get();
                tableSync.proxy = sync.database;
                sync.statusRepository.get();
                tableSync.testVariant = sync.testVariant;
                tableSync.syncDiffApi = (ApiDataService) sync.syncDiffApi.get();
                tableSync.clientConfigLoader = sync.clientConfigLoader;
                tableSync.moshi = sync.moshi;
                return tableSync;
            }
            case VIBES -> {
                // The VIBES sync also needs the content notifier on top of the common fields.
                DiffSyncer vibesSync = new DiffSyncer(CampaignType.VIBES, ApiVibe.class, isJobScheduledSync, callback);
                SyncComponent sync = ComponentHolder.sync;
                vibesSync.syncHelperFactory = (CampaignSyncFactory) sync.campaignSyncFactory.get();
                vibesSync.proxy = sync.database;
                sync.statusRepository.get();
                vibesSync.testVariant = sync.testVariant;
                vibesSync.syncDiffApi = (ApiDataService) sync.syncDiffApi.get();
                vibesSync.clientConfigLoader = sync.clientConfigLoader;
                vibesSync.moshi = sync.moshi;
                // contentRepository is read as a field and cast to EventSubjectHolder. VIBES is
                // the only branch that sets contentNotifier.
                vibesSync.contentNotifier = (EventSubjectHolder) sync.contentRepository;
                return vibesSync;
            }
            // Any CampaignType constant without a case above ends here. A constant that has no
            // branch therefore makes createSync throw NoWhenBranchMatchedException instead of
            // returning null.
            default -> throw new NoWhenBranchMatchedException();
        }
    }
}
