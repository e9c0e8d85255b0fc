/*
 * Hosts one above-keyboard banner at a time. Attaching or calling showAd either requests an ad at
 * once or, inside a refresh period, schedules AdDisplayJob after the remaining wait. A request
 * creates a controller, routes its events to BannerEventCollector on adScope and shows the banner
 * in this view. cleanUpAd destroys the controller and resets display state. Detach runs that
 * cleanup once, cancels the children of both scopes and opens a refresh period if none is running.
 */
package app.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.core.CrashHandler;
import app.core.LaunchKt;
import app.core.LogFacade;
import app.core.StackTraceFilter;
import app.core.TaggedLogger;

import backgrounds.ButtonBackgrounds;

import com.qualeren.sdk.internal.di.ComponentHolder;

import com.qualeren.sdk.MochaSdk;
import com.qualeren.sdk.adverts.NimbusAdController;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import metrics.BannerAnalytics;

import kotlinx.coroutines.CoroutineScope;

import app.tracking.Analytics;
import app.tracking.AnalyticsEvent;

/**
 * Refresh state is static and shared by every banner view. Each view's scopes and controller are
 * its own, and their work ends on detach.
 */
public final class NimbusBannerView extends FrameLayout {
    /**
     * End of the current refresh period in epoch milliseconds; it sets the remaining wait only
     * while refreshing is true.
     */
    public static long refreshEndMillis;
    public static Job sharedRefreshJob;
    /**
     * Null when no ad is active; it is set only after showBanner returns and cleared by cleanUpAd.
     */
    public NimbusAdController advertController;
    /**
     * Set when an ad is requested, not when it appears, so showAd and attach refuse a second
     * request while one is in flight. It is cleared by cleanUpAd and on a load failure.
     */
    public boolean adDisplayed;
    public final CoroutineScope adScope;
    public final Function0 adLoadedCallback;
    /**
     * Reset to false on each request and cleanup; BannerEventCollector watches it to report
     * rendering.
     */
    public final MutableStateFlow<Boolean> adStateFlow;
    public BannerAnalytics analytics;
    /**
     * Makes the detach teardown run once and stops showAd after detach; attach resets it.
     */
    public boolean detached;
    /**
     * Empty until a loaded bid supplies its network, which the click and response events report.
     */
    public String network;
    public final CoroutineScope refreshScope;
    public final AdSizeCallback viewCallbacks;
    /**
     * When false, a display scheduled inside a refresh period starts with no delay.
     */
    public static final AtomicBoolean refreshing = new AtomicBoolean(false);
    public static int defaultRefreshSeconds = 30;
    /** The banner's display time when the config names none (the SDK's banner_advert_duration default). */
    public static final long TIMER_DURATION = 10_000L;
    public Function1 adFailedListener;
    public Job refreshJob;
    /**
     * Collection of the latest controller's events. It is cancelled before a new one starts, so a
     * replaced controller's events no longer reach this view.
     */
    private Job eventJob;

    // When bit 8 of defaultsMask is set, the no-op callback replaces bannerCallback.
    public NimbusBannerView(Context context, Function0 bannerCallback, int defaultsMask) {
        super(context, null, 0);
        // A defaultsMask of 8 or 12 selects UnitLambda, while 0 or 4 keeps bannerCallback, since
        // only the value-8 bit is tested.
        this.adLoadedCallback = (defaultsMask & 8) != 0 ? UnitLambda.instance : bannerCallback;
        this.adFailedListener = IgnoringEventLambda.ignoringEvent;
        this.network = "";
        this.adStateFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // Each scope has its own SupervisorJob on the main dispatcher, so one failed child does
        // not cancel its siblings.
        this.refreshScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
        this.viewCallbacks = new AdSizeCallback(this);
        this.adScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
        // In edit mode analytics stays unset, so getAnalytics would throw; showAd returns early in
        // edit mode and never reaches that call.
        if (isInEditMode()) {
            return;
        }
        simplegraph.SimpleGraph nimbusPluginComponent = ComponentHolder.advertTrackingComponent;
        if (nimbusPluginComponent != null) {
            this.analytics = new BannerAnalytics((Analytics) nimbusPluginComponent.analytics);
        } else {
            // Outside edit mode, ComponentHolder.advertTrackingComponent must be set before the
            // view is constructed.
            Intrinsics.throwUninitializedPropertyAccessException("nimbusPluginComponent");
            throw null;
        }
    }

    public final void cleanUpAd() {
        // When no ad was requested and no controller exists there is nothing to clean, so repeated
        // calls do nothing.
        if (!this.adDisplayed && this.advertController == null) {
            return;
        }
        LogFacade.logger.verbose("NIMBUS_BANNER: Cleaning up ad");
        this.adDisplayed = false;
        this.adStateFlow.setValue(Boolean.FALSE);
        NimbusAdController nimbusAdController = this.advertController;
        if (nimbusAdController != null) {
            nimbusAdController.destroy();
        }
        this.advertController = null;
    }

    public final Function1 getAdFailedListener() {
        return this.adFailedListener;
    }

    public final BannerAnalytics getAnalytics() {
        BannerAnalytics bannerAnalytics = this.analytics;
        if (bannerAnalytics != null) {
            return bannerAnalytics;
        }
        Intrinsics.throwUninitializedPropertyAccessException("analytics");
        throw null;
    }

    public final void setAdFailedListener(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "<set-?>");
        this.adFailedListener = function1;
    }

    public final void setAnalytics(BannerAnalytics bannerAnalytics) {
        Intrinsics.checkNotNullParameter(bannerAnalytics, "<set-?>");
        this.analytics = bannerAnalytics;
    }

    public final void showAd() {
        if (!isInEditMode() && !this.detached) {
            if (ButtonBackgrounds.inRefreshPeriod()) {
                AtomicBoolean atomicBoolean = refreshing;
                // Wait out whatever is left of the running refresh period.
                long delayMillis = 0L;
                // Example: if refreshEndMillis is 5000 ms ahead, the job waits 5000 ms. If that
                // time has passed or refreshing is false, it waits 0.
                if (atomicBoolean.get()) {
                    long remainingMillis = refreshEndMillis - System.currentTimeMillis();
                    if (0L < remainingMillis) {
                        delayMillis = remainingMillis;
                    }
                }
                LogFacade.logger.verbose("NIMBUS_BANNER: In refresh period, scheduling ad after " + delayMillis + "ms");
                Job currentJob = this.refreshJob;
                // Only one pending AdDisplayJob is kept, so a repeated call replaces the earlier
                // job rather than stacking displays.
                if (currentJob != null) {
                    currentJob.cancel((java.util.concurrent.CancellationException) null);
                }
                this.refreshJob = LaunchKt.launch(3, this.refreshScope, null, new AdDisplayJob(delayMillis, this, null));
                return;
            }
            if (this.adDisplayed) {
                LogFacade.logger.verbose("NIMBUS_BANNER: Ad already displayed, not showing another");
                return;
            }
            TaggedLogger taggedLogger = LogFacade.logger;
            taggedLogger.verbose("NIMBUS_BANNER: Showing ad");
            // The request path resets the rendered state and drops any leftover controller, so the
            // view holds one controller at a time.
            this.adStateFlow.setValue(Boolean.FALSE);
            if (this.advertController != null) {
                taggedLogger.verbose("NIMBUS_BANNER: Cleaning up existing controller before creating new one");
                NimbusAdController nimbusAdController = this.advertController;
                if (nimbusAdController != null) {
                    nimbusAdController.destroy();
                }
                this.advertController = null;
            }
            this.adDisplayed = true;
            // Each request is counted with a nimbus_request event before the controller exists.
            Analytics backend = getAnalytics().backend;
            ((app.analytics.Analytics) backend).dispatch(new AnalyticsEvent("nimbus_request", 0), false);
            NimbusAdController newController = MochaSdk.Adverts().newAboveKeyboardAdvertController();
            taggedLogger.verbose("NIMBUS_BANNER: Created new advertController = " + newController.hashCode());
            MutableSharedFlow eventChannel = newController.eventChannel;
            BannerEventCollector bannerEventCollector = new BannerEventCollector(this, null);
            kotlinx.coroutines.flow.Flow onEachFlow = FlowKt.onEach(eventChannel, bannerEventCollector);
            CoroutineScope adScope = this.adScope;
            Intrinsics.checkNotNullParameter(adScope, "scope");
            CrashHandler crashHandler = StackTraceFilter.createFilteredException();
            Job previousEventJob = this.eventJob;
            if (previousEventJob != null) {
                previousEventJob.cancel((java.util.concurrent.CancellationException) null);
            }
            // As with the rendered handler, the collection runs under adScope's job with the crash
            // handler added, so detach ends it.
            this.eventJob = FlowKt.launchIn(onEachFlow, CoroutineScopeKt.CoroutineScope(adScope.getCoroutineContext().plus(crashHandler)));
            // showBanner receives this view as the container; the controller is stored only after
            // that call.
            newController.showBanner(this);
            this.advertController = newController;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.detached = false;
        // Same scheduling as showAd: inside a refresh period it waits the remaining time, or 0 ms,
        // and replaces any pending display job.
        if (ButtonBackgrounds.inRefreshPeriod()) {
            AtomicBoolean atomicBoolean = refreshing;
            long delayMillis = 0L;
            if (atomicBoolean.get()) {
                long remainingMillis = refreshEndMillis - System.currentTimeMillis();
                if (0L < remainingMillis) {
                    delayMillis = remainingMillis;
                }
            }
            LogFacade.logger.verbose("NIMBUS_BANNER: NimbusAdvertView attached during refresh period, waiting " + delayMillis + "ms");
            Job currentJob = this.refreshJob;
            if (currentJob != null) {
                currentJob.cancel((java.util.concurrent.CancellationException) null);
            }
            this.refreshJob = LaunchKt.launch(3, this.refreshScope, null, new AdDisplayJob(delayMillis, this, null));
            return;
        }
        // Outside a refresh period, attach shows an ad only if none was requested; showAd
        // re-checks the same conditions.
        if (!this.adDisplayed) {
            LogFacade.logger.verbose("NIMBUS_BANNER: NimbusAdvertView attached outside refresh period, showing ad immediately");
            showAd();
            return;
        }
        LogFacade.logger.verbose("NIMBUS_BANNER: NimbusAdvertView attached but ad already displayed");
    }

    @Override
    public final void onDetachedFromWindow() {
        TaggedLogger taggedLogger = LogFacade.logger;
        taggedLogger.verbose("NIMBUS_BANNER: NimbusAdvertView detached from window");
        // The flag makes the teardown run once even if detach is reported twice; the
        // refresh-period check below runs every time.
        if (!this.detached) {
            this.detached = true;
            taggedLogger.verbose("NIMBUS_BANNER: Cleaning up all resources");
            Job currentJob = this.refreshJob;
            if (currentJob != null) {
                currentJob.cancel((java.util.concurrent.CancellationException) null);
            }
            this.refreshJob = null;
            // Swapping to the other ignoring listener discards failures reported after detach,
            // including those for any listener set earlier.
            this.adFailedListener = IgnoringEventLambda.ignoringEventAlt;
            removeAllViews();
            // The controller is destroyed before the scopes' children are cancelled. Cancelling
            // them ends event collection and any pending retry or display job.
            cleanUpAd();
            // Using cancelChildren rather than cancel keeps both scopes usable, so a reattached
            // view can launch new work.
            JobKt.cancelChildren(this.adScope.getCoroutineContext(), (java.util.concurrent.CancellationException) null);
            JobKt.cancelChildren(this.refreshScope.getCoroutineContext(), (java.util.concurrent.CancellationException) null);
        }
        // Passing null starts a refresh period without giving a rate, unlike the destroy events in
        // BannerEventCollector.
        if (!ButtonBackgrounds.inRefreshPeriod()) {
            taggedLogger.verbose("NIMBUS_BANNER: Starting refresh period on detach");
            ButtonBackgrounds.startRefreshPeriod(null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onViewAdded(View view) {
        super.onViewAdded(view);
        LogFacade.logger.verbose("NIMBUS_BANNER: onViewAdded " + view);
        // Each non-null child added gets its own layout listener bound to this view.
        if (view != null) {
            view.addOnLayoutChangeListener(new AdContainerLayoutListener(this));
        }
    }
}
