/*
 * Runs once for each emission of the view's rendered-state flow, attached with FlowKt.onEach in
 * BannerEventCollector. It logs, sends a ui_screen_shown event for the banner screen, then
 * restarts the controller's display timer. create builds a fresh instance holding the same view
 * for each emission, and invoke runs that instance straight through. No branch suspends, so it
 * always finishes with Unit.
 */
package app.banner;

import app.core.LaunchKt;
import app.core.LogFacade;
import app.core.TaggedLogger;


import com.qualeren.sdk.adverts.BannerTimerStartContinuation;
import com.qualeren.sdk.adverts.NimbusAdController;

import kotlinx.coroutines.Job;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


import app.tracking.Analytics;
import app.tracking.AnalyticsEvent;
import app.analytics.ScreenEvent;

import kotlin.ResultKt;

public final class AdRenderedHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The banner whose analytics backend and controller the handler uses; it is read at run time,
     * so a controller already cleared by cleanUpAd is seen as null and the timer step is skipped.
     */
    public final NimbusBannerView view;

    public AdRenderedHandler(NimbusBannerView nimbusBannerView, Continuation continuation) {
        super(2, continuation);
        this.view = nimbusBannerView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdRenderedHandler(this.view, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).getClass();
        // The emitted value must be a Boolean or the cast throws; the value is otherwise unused,
        // since the handler reacts to the emission itself.
        AdRenderedHandler adRenderedHandler = (AdRenderedHandler) create((Boolean) obj, (Continuation) obj2);
        adRenderedHandler.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        TaggedLogger taggedLogger = LogFacade.logger;
        taggedLogger.verbose("NIMBUS_BANNER: Ad rendered and displayed");
        NimbusBannerView nimbusBannerView = this.view;
        Analytics analytics = nimbusBannerView.getAnalytics().backend;
        ScreenEvent screenEvent = ScreenEvent.NIMBUS_BANNER;
        // The event carries name, type only when the screen defines one, and extra fixed to "1".
        AnalyticsEvent createScreenEventShown = new AnalyticsEvent("ui_screen_shown", 0);
        createScreenEventShown.put("name", screenEvent.value);
        String type = screenEvent.type;
        if (type != null) {
            createScreenEventShown.put("type", type);
        }
        createScreenEventShown.put("extra", "1");
        ((app.analytics.Analytics) analytics).dispatch(createScreenEventShown, false);
        final NimbusAdController nimbusAdController = nimbusBannerView.advertController;
        if (nimbusAdController != null) {
            taggedLogger.verbose("NIMBUS_BANNER: Starting timer after ad is rendered");
            if (!nimbusAdController.adShowing) {
                nimbusAdController.adShowing = true;
            }
            // Cancelling the previous timer first keeps one timer per controller, so a second
            // emission restarts the countdown instead of adding another.
            Job adJob = nimbusAdController.adJob;
            if (adJob != null) {
                adJob.cancel((java.util.concurrent.CancellationException) null);
            }
            long timerMillis = nimbusAdController.startTime;
            // Integer division: a startTime of 10000 logs 10 seconds, and 1500 logs 1.
            long timerSeconds = timerMillis / 1000;
            StringBuilder message = new StringBuilder("NIMBUS_BANNER: Starting ad timer for ").append(timerMillis).append("ms (");
            message.append(timerSeconds);
            message.append(" seconds)");
            taggedLogger.verbose(message.toString());
            // The new job is stored in adJob so the next emission can cancel it.
            nimbusAdController.adJob = LaunchKt.launch(3, nimbusAdController.scope, null, new BannerTimerStartContinuation(nimbusAdController, null));
        }
        return Unit.INSTANCE;
    }
}
