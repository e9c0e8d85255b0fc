package app.adfree;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import checks.Checks;

import com.qualeren.sdk.MochaSdkConfig;
import com.qualeren.sdk.cashback.di.TaggedValue;
import com.qualeren.sdk.gifs.di.SdkDependencies;

import config.ConfigStore;

import contexts.ContextScope;

import datastore.PreferenceStore;

import dispatchers.MainDispatcher;

import durations.Duration;
import durations.DurationUnit;

import flows.Flows;
import flows.MutableSharedFlow;
import flows.MutableStateFlow;

import helpers.Contexts;
import helpers.Conversions;

import scopes.CoroutineDispatcher;
import scopes.CoroutineScopes;

/**
 * State for the upgrade screen. It holds a status flow that starts as Locked and a shared events
 * flow, and all coroutines run in its own scope.
 */
public final class UpgradeViewModel {
    public final PreferenceStore dataStore;
    public final MochaSdkConfig config;
    public final AdFreeChecker adFreeChecker;
    public final Analytics analytics;
    public final AdsPreferences adsPrefs;
    public final TaggedValue cashbackModule;
    public final ConfigStore configStore;
    public final ContextScope scope;
    public final MutableStateFlow statusState;
    public final CoroutineDispatcher defaultDispatcher;

    public final MutableStateFlow status;
    public final MutableSharedFlow eventsFlow;
    public final CoroutineDispatcher mainDispatcher;
    public final MutableSharedFlow events;

    public UpgradeViewModel(MainDispatcher main, CoroutineDispatcher defaultDispatcher, AdsPreferences prefs, SdkDependencies dependencies, PreferenceStore dataStore, TaggedValue cashbackModule, MochaSdkConfig config, ConfigStore configStore, AdFreeChecker adFreeChecker, Analytics analytics) {
        Checks.checkNotNullParameter(main, "mainDispatcher");
        Checks.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
        this.mainDispatcher = main;
        this.defaultDispatcher = defaultDispatcher;
        this.adsPrefs = prefs;
        this.dataStore = dataStore;
        this.cashbackModule = cashbackModule;
        this.config = config;
        this.configStore = configStore;
        this.adFreeChecker = adFreeChecker;
        this.analytics = analytics;
        MutableSharedFlow events = Flows.sharedFlow(0, 7);
        this.events = events;
        // events and eventsFlow are the same flow object.
        this.eventsFlow = events;
        // The scope runs on the main dispatcher under a supervisor job, so one failing child does
        // not cancel the others. UpgradeSheetView cancels this scope on teardown.
        this.scope = CoroutineScopes.scopeOf(Contexts.plus(main, CoroutineScopes.supervisorJob()));
        this.statusState = Flows.stateFlow(LockedStatus.INSTANCE);
        this.status = statusState;
    }

    /**
     * Returns 0 when no config is stored. Example: an expiration of 3600 s gives 3,600,000 ms.
     */
    public static final long expirationMillis(UpgradeViewModel viewModel) {
        long j;
        UpgradeConfig upgradeConfig = (UpgradeConfig) viewModel.configStore.load();
        if (upgradeConfig != null) {
            long expirationSeconds = upgradeConfig.expirationSeconds;
            int marker = Duration.marker;
            j = Duration.toMillis(Conversions.toDuration(expirationSeconds, DurationUnit.SECONDS));
        } else j = 0L;

        return j;
    }

    public final AnalyticsEvent buildEvent() {
        AnalyticsEvent screen = AnalyticsEvent.UPGRADE_SCREEN;
        // The ad-free check is repeated on every call, so the event reflects the stored click time
        // at that moment: state2 when ad-free, state1 otherwise.
        String state = this.adFreeChecker.isAdFree() ? "state2" : "state1";

        Checks.checkNotNullParameter(screen.name, "name");
        AnalyticsEvent event = new AnalyticsEvent(screen.name, state);
        return event;
    }
}
