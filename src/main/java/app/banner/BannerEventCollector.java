package app.banner;

import app.core.CrashHandler;
import app.core.LaunchKt;
import app.core.LogFacade;
import app.core.StackTraceFilter;
import app.core.TaggedLogger;

import app.di2.PhaseFlow;

import backgrounds.ButtonBackgrounds;

import bids.NimbusResponseBody;

import app.ui2.DispatchLambda;

import com.qualeren.sdk.MochaSdk;
import com.qualeren.sdk.adverts.AdClicked;
import com.qualeren.sdk.adverts.AdController;
import com.qualeren.sdk.adverts.AdLoadFailed;
import com.qualeren.sdk.adverts.AdLoaded;
import com.qualeren.sdk.adverts.AdResult;
import com.qualeren.sdk.adverts.ContainerView;
import com.qualeren.sdk.adverts.QuickLinkViewType;
import com.qualeren.sdk.events.internal.track.TrackingUtils;

import coroutines.CoroutineScopes;

import events.AnalyticsEventBuilder;

import flows.BehaviorSubject;
import flows.CollectingBlock;
import flows.OnEachFlow;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import metrics.BannerAnalytics;

import responses.NimbusResponse;

import scopes.CoroutineScope;

import tracking.Analytics;
import tracking.AnalyticsEvent;
import tracking.ScreenEvent;

import util.DbUtil;

/**
 * Handles one AdResult from a controller's event flow. invoke runs the body directly, so handling
 * never suspends.
 */
public final class BannerEventCollector extends SuspendLambda implements Function2 {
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
        // A fresh copy carries the event, so each emission is handled with its own state.
        BannerEventCollector bannerEventCollector = (BannerEventCollector) create((AdResult) obj, (Continuation) obj2);
        bannerEventCollector.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        DbUtil.throwOnFailure(obj);
        final AdResult adResult = (AdResult) this.event;
        AtomicBoolean atomicBoolean = NimbusBannerView.refreshing;
        TaggedLogger taggedLogger = LogFacade.logger;
        taggedLogger.warn("NIMBUS_BANNER: Handling event => " + adResult);
        boolean loadFailed = adResult instanceof AdLoadFailed;
        NimbusBannerView nimbusBannerView = this.view;
        // On failure, the listener gets the error and adDisplayed is cleared so showAd can request
        // again. The retry runs on refreshScope, which detach cancels.
        if (loadFailed) {
            final AdLoadFailed adLoadFailed = (AdLoadFailed) adResult;
            nimbusBannerView.adFailedListener.invoke(adLoadFailed.error);
            nimbusBannerView.adDisplayed = false;
            LaunchKt.launch(3, nimbusBannerView.refreshScope, null, new RetryAdJob(nimbusBannerView, null));
        } else if (adResult instanceof AdLoaded) {
            DispatchLambda dispatchLambda = nimbusBannerView.viewCallbacks;
            NimbusResponse nimbusResponse = ((AdLoaded) adResult).response;
            NimbusResponseBody sizeBody = nimbusResponse.body;
            NimbusResponseBody body = nimbusResponse.body;
            // The size callback receives width and height from the response body.
            dispatchLambda.invoke(sizeBody.width, body.height);
            // The network is stored here because later click events report it. Until a load
            // succeeds it stays "".
            nimbusBannerView.network = body.network;
            BannerAnalytics analytics = nimbusBannerView.getAnalytics();
            String network = nimbusBannerView.network;
            analytics.getClass();
            // Throws if network is null.
            Intrinsics.checkNotNullParameter(network, "network");
            Analytics backend = analytics.backend;
            AnalyticsEvent responseEvent = AnalyticsEventBuilder.create(0, "nimbus_response", "name", network);
            ((app.analytics.Analytics) backend).dispatch(responseEvent, false);
            // Report the ad as rendered once the view's ad state flow emits.
            BehaviorSubject adStateFlow = nimbusBannerView.adStateFlow;
            PhaseFlow phaseFlow = new PhaseFlow(adStateFlow, 1);
            AdRenderedHandler adRenderedHandler = new AdRenderedHandler(nimbusBannerView, null);
            OnEachFlow onEachFlow = new OnEachFlow(phaseFlow, adRenderedHandler);
            CoroutineScope adScope = nimbusBannerView.adScope;
            Intrinsics.checkNotNullParameter(adScope, "scope");
            CrashHandler crashHandler = StackTraceFilter.createFilteredException();
            // Collection runs in adScope with the crash handler added, so cancelling adScope on
            // detach stops it.
            CoroutineScopes.launch(3, new CoroutineScope(adScope.context.plus(crashHandler)), null, new CollectingBlock(onEachFlow, null));
        } else if (Intrinsics.areEqual(adResult, AdClicked.INSTANCE)) {
            BannerAnalytics analytics2 = nimbusBannerView.getAnalytics();
            String network2 = nimbusBannerView.network;
            analytics2.getClass();
            Intrinsics.checkNotNullParameter(network2, "network");
            Analytics analytics3 = analytics2.backend;
            AnalyticsEvent buttonTappedEvent = TrackingUtils.createButtonTappedEvent$default(network2, ScreenEvent.NIMBUS_BANNER, null, 0, 4);
            ((app.analytics.Analytics) analytics3).dispatch(buttonTappedEvent, false);
        } else if (Intrinsics.areEqual(adResult, AdController.INSTANCE)) {
            taggedLogger.verbose("NIMBUS_BANNER: Handling AdDestroyed event");
            nimbusBannerView.cleanUpAd();
            ButtonBackgrounds.startRefreshPeriod(MochaSdk.Adverts().getNimbusAdAboveKbConfig().getRefreshRate());
        } else if (Intrinsics.areEqual(adResult, QuickLinkViewType.INSTANCE)) {
            taggedLogger.verbose("NIMBUS_BANNER: Handling AdDestroyedOnBannerAdvertDurationEnd event");
            // adLoadedCallback runs before cleanup, while the controller still exists.
            nimbusBannerView.adLoadedCallback.invoke();
            nimbusBannerView.cleanUpAd();
            ButtonBackgrounds.startRefreshPeriod(MochaSdk.Adverts().getNimbusAdAboveKbConfig().getRefreshRate());
        } else if (Intrinsics.areEqual(adResult, ContainerView.INSTANCE)) {
            taggedLogger.verbose("NIMBUS_BANNER: Ad displayed event received");
            // Marks the ad as showing, so showAd and attach skip a new request.
            nimbusBannerView.adDisplayed = true;
        }
        return Unit.INSTANCE;
    }
}
