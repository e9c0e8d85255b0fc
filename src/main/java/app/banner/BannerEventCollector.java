/*
 * Reacts to each AdResult the above-keyboard controller emits, with one new instance per event
 * built by create. invokeSuspend branches on the event. A failed load notifies the failure
 * listener and schedules a retry, and a loaded ad reports its size and network and starts watching
 * render state. A click is reported, the two destroy events clean up the ad and open a refresh
 * period, and the displayed event marks the view. Work is launched on the view's scopes, so
 * detaching the view cancels it.
 */
package app.banner;

import app.core.CrashHandler;
import app.core.LaunchKt;
import app.core.LogFacade;
import app.core.StackTraceFilter;
import app.core.TaggedLogger;


import backgrounds.ButtonBackgrounds;

import response.AdMetadata;


import com.qualeren.sdk.MochaSdk;
import com.qualeren.sdk.adverts.AdClicked;
import com.qualeren.sdk.adverts.AdController;
import com.qualeren.sdk.adverts.AdLoadFailed;
import com.qualeren.sdk.adverts.AdLoaded;
import com.qualeren.sdk.adverts.AdResult;
import com.qualeren.sdk.adverts.ContainerView;
import com.qualeren.sdk.adverts.QuickLinkViewType;
import reporting.ButtonEvents;

import kotlinx.coroutines.CoroutineScopeKt;

import events.AnalyticsEvents;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import metrics.BannerAnalytics;

import request.AdResponse;

import kotlinx.coroutines.CoroutineScope;

import app.tracking.Analytics;
import app.tracking.AnalyticsEvent;
import app.analytics.ScreenEvent;

import kotlin.ResultKt;

public final class BannerEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The AdResult being handled, stored by create for each new instance.
     */
    public Object event;
    public final NimbusBannerView view;

    public BannerEventCollector(NimbusBannerView nimbusBannerView, Continuation continuation) {
        super(2, continuation);
        this.view = nimbusBannerView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BannerEventCollector bannerEventCollector = new BannerEventCollector(this.view, continuation);
        bannerEventCollector.event = obj;
        return bannerEventCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BannerEventCollector bannerEventCollector = (BannerEventCollector) create((AdResult) obj, (Continuation) obj2);
        bannerEventCollector.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        final AdResult adResult = (AdResult) this.event;
        AtomicBoolean atomicBoolean = NimbusBannerView.refreshing;
        TaggedLogger taggedLogger = LogFacade.logger;
        taggedLogger.warn("NIMBUS_BANNER: Handling event => " + adResult);
        boolean loadFailed = adResult instanceof AdLoadFailed;
        NimbusBannerView nimbusBannerView = this.view;
        if (loadFailed) {
            final AdLoadFailed adLoadFailed = (AdLoadFailed) adResult;
            // The failure listener is an IgnoringEventLambda by default and after detach, so the
            // error reaches a caller only if one was set through setAdFailedListener.
            nimbusBannerView.adFailedListener.invoke(adLoadFailed.error);
            // Clearing the flag lets the next showAd pass its already-displayed check.
            nimbusBannerView.adDisplayed = false;
            // The retry runs on refreshScope, so detaching the view cancels it along with that
            // scope's other children.
            LaunchKt.launch(3, nimbusBannerView.refreshScope, null, new RetryAdJob(nimbusBannerView, null));
        } else if (adResult instanceof AdLoaded) {
            AdSizeCallback dispatchLambda = nimbusBannerView.viewCallbacks;
            AdResponse nimbusResponse = ((AdLoaded) adResult).response;
            AdMetadata sizeBody = nimbusResponse.bid;
            AdMetadata body = nimbusResponse.bid;
            // Width and height both come from the bid and go to the view's size callback before
            // any analytics are sent.
            dispatchLambda.invoke(sizeBody.width, body.height);
            // The network is kept on the view because the later click event reads it from there.
            nimbusBannerView.network = body.network;
            BannerAnalytics analytics = nimbusBannerView.getAnalytics();
            String network = nimbusBannerView.network;
            analytics.getClass();
            // Throws if the bid's network is null, before any response event is sent.
            Intrinsics.checkNotNullParameter(network, "network");
            Analytics backend = analytics.backend;
            AnalyticsEvent responseEvent = AnalyticsEvents.eventOf(0, "nimbus_response", "name", network);
            ((app.analytics.Analytics) backend).dispatch(responseEvent, false);
            // Report the ad as rendered once the view's ad state flow emits.
            MutableStateFlow adStateFlow = nimbusBannerView.adStateFlow;
            Flow phaseFlow = AdRenderedFlow.renderedStates(adStateFlow);
            AdRenderedHandler adRenderedHandler = new AdRenderedHandler(nimbusBannerView, null);
            Flow onEachFlow = FlowKt.onEach(phaseFlow, adRenderedHandler);
            CoroutineScope adScope = nimbusBannerView.adScope;
            Intrinsics.checkNotNullParameter(adScope, "scope");
            CrashHandler crashHandler = StackTraceFilter.createFilteredException();
            // The collector's scope reuses adScope's context, including its SupervisorJob, with
            // the crash handler added. The collection is therefore a child of adScope and ends
            // when detach cancels that scope's children.
            FlowKt.launchIn(onEachFlow, CoroutineScopeKt.CoroutineScope(adScope.getCoroutineContext().plus(crashHandler)));
        } else if (Intrinsics.areEqual(adResult, AdClicked.INSTANCE)) {
            BannerAnalytics analytics2 = nimbusBannerView.getAnalytics();
            String network2 = nimbusBannerView.network;
            analytics2.getClass();
            Intrinsics.checkNotNullParameter(network2, "network");
            Analytics analytics3 = analytics2.backend;
            // The tap is attributed to the network of the last loaded ad and to the banner screen.
            AnalyticsEvent buttonTappedEvent = ButtonEvents.buttonTappedEvent(network2, ScreenEvent.NIMBUS_BANNER);
            ((app.analytics.Analytics) analytics3).dispatch(buttonTappedEvent, false);
        } else if (Intrinsics.areEqual(adResult, AdController.INSTANCE)) {
            taggedLogger.verbose("NIMBUS_BANNER: Handling AdDestroyed event");
            // Destroys the controller and resets view state, then opens a refresh period at the
            // rate from the above-keyboard config. During that period showAd and attach schedule
            // the next ad instead of requesting it at once.
            nimbusBannerView.cleanUpAd();
            ButtonBackgrounds.startRefreshPeriod(MochaSdk.Adverts().getNimbusAdAboveKbConfig().getRefreshRate());
        } else if (Intrinsics.areEqual(adResult, QuickLinkViewType.INSTANCE)) {
            taggedLogger.verbose("NIMBUS_BANNER: Handling AdDestroyedOnBannerAdvertDurationEnd event");
            // Unlike the other destroy event, this one first calls adLoadedCallback, which is the
            // no-op UnitLambda when the view's defaults mask selected it.
            nimbusBannerView.adLoadedCallback.invoke();
            nimbusBannerView.cleanUpAd();
            ButtonBackgrounds.startRefreshPeriod(MochaSdk.Adverts().getNimbusAdAboveKbConfig().getRefreshRate());
        } else if (Intrinsics.areEqual(adResult, ContainerView.INSTANCE)) {
            taggedLogger.verbose("NIMBUS_BANNER: Ad displayed event received");
            nimbusBannerView.adDisplayed = true;
        }
        // Results matching none of the branches are only logged above.
        return Unit.INSTANCE;
    }
}
