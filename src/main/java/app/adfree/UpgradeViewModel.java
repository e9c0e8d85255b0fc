/*
 * Holds the upgrade screen's state and helpers. These are a status flow that starts at
 * LockedStatus, an unbuffered event flow, and a main-dispatcher coroutine scope whose supervisor
 * job keeps one failing child from cancelling the others. It also turns the configured ad-free
 * length into milliseconds and builds the screen analytics event from AdFreeChecker's current
 * answer. UpgradeSheetView cancels the scope's job when it tears down.
 */
package app.adfree;

import app.analytics.Analytics;
import app.analytics.ScreenEvent;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.sdk.MochaSdkConfig;
import app.core.LinkOpener;

import config.ConfigStore;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class UpgradeViewModel {
    public final LinkOpener dataStore;
    public final MochaSdkConfig config;
    public final AdFreeChecker adFreeChecker;
    public final Analytics analytics;
    public final AdsPreferences adsPrefs;
    public final app.tracking.Analytics cashbackModule;
    public final ConfigStore<UpgradeConfig> configStore;
    public final CoroutineScope scope;
    public final MutableStateFlow statusState;
    public final CoroutineDispatcher defaultDispatcher;

    public final MutableStateFlow status;
    public final MutableSharedFlow eventsFlow;
    public final CoroutineDispatcher mainDispatcher;
    public final MutableSharedFlow events;

    public UpgradeViewModel(MainCoroutineDispatcher main, CoroutineDispatcher defaultDispatcher, AdsPreferences prefs, Object dependencies, LinkOpener dataStore, app.tracking.Analytics cashbackModule, MochaSdkConfig config, ConfigStore<UpgradeConfig> configStore, AdFreeChecker adFreeChecker, Analytics analytics) {
        Intrinsics.checkNotNullParameter(main, "mainDispatcher");
        Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
        this.mainDispatcher = main;
        this.defaultDispatcher = defaultDispatcher;
        this.adsPrefs = prefs;
        this.dataStore = dataStore;
        this.cashbackModule = cashbackModule;
        this.config = config;
        this.configStore = configStore;
        this.adFreeChecker = adFreeChecker;
        this.analytics = analytics;
        // With no replay and no buffer, emit suspends until every current subscriber has taken the
        // value. With no subscribers, the value is dropped. A collector that subscribes later sees
        // nothing sent earlier.
        MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.events = events;
        // events and eventsFlow refer to the same flow object, as do statusState and status below.
        this.eventsFlow = events;
        // The supervisor job lets one child coroutine fail without cancelling its siblings, while
        // cancelling the scope still stops them all.
        this.scope = CoroutineScopeKt.CoroutineScope(main.plus(SupervisorKt.SupervisorJob(null)));
        this.statusState = StateFlowKt.MutableStateFlow(LockedStatus.INSTANCE);
        this.status = statusState;
    }

    /**
     * Returns the configured length in milliseconds, or 0 when no config is loaded. For example,
     * 86400 seconds yields 86,400,000. TimeUnit saturates at Long.MAX_VALUE rather than
     * overflowing.
     */
    public static final long expirationMillis(UpgradeViewModel viewModel) {
        long j;
        UpgradeConfig upgradeConfig = (UpgradeConfig) viewModel.configStore.load();
        if (upgradeConfig != null) {
            long expirationSeconds = upgradeConfig.expirationSeconds;
            j = TimeUnit.SECONDS.toMillis(expirationSeconds);
        } else j = 0L;

        return j;
    }

    /** The elapsed-time limit of the ad-free period, in milliseconds (the countdown's callers). */
    public final long remainingSeconds() {
        return expirationMillis(this);
    }

    public final ScreenEvent buildEvent() {
        ScreenEvent screen = ScreenEvent.UPGRADE_SCREEN;
        // "state2" when the ad-free period is running and "state1" otherwise. Each call rereads
        // the config and preferences through the checker.
        String state = this.adFreeChecker.isAdFree() ? "state2" : "state1";

        Intrinsics.checkNotNullParameter(screen.name, "name");
        ScreenEvent event = new ScreenEvent(screen.name, state);
        return event;
    }
}
