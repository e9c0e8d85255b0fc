package activation.onboarding;

import analytics.Analytics;

import androidx.lifecycle.k0_2;

import app.adapter.TaggedHolder;

import app.di3.AndroidSchedulerProvider;

import app.onboarding.OnboardingNavigator;

import com.qualeren.keyboard.framework.kbconfig.internal.KeyboardActivationConfig;

import com.qualeren.sdk.internal.framework.database.sql.SwitchLambda;
import com.qualeren.sdk.internal.framework.route.ActionConsumer;

import config.ActivationConfig;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import routing.Router;

/**
 * Holds carousel state: whether loading has started, the current slide, and at most one pending
 * auto-advance timer.
 */
public final class SlideCarouselViewModel extends k0_2 {
    public final ActivationConfig timerConfig;
    public final AndroidSchedulerProvider schedulers;
    public final Analytics analytics;
    public boolean started;
    public SlideNavigator listener;
    public boolean paused;
    public Disposable timerSubscription;
    public KeyboardActivationConfig.Slide selectedSlide;
    public final OnboardingNavigator navigator;
    public final Router router;

    public SlideCarouselViewModel(AndroidSchedulerProvider schedulers, Analytics analytics, OnboardingNavigator navigator, Router router) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.schedulers = schedulers;
        timerConfig = ActivationConfig.DEFAULT;
        this.analytics = analytics;
        this.navigator = navigator;
        this.router = router;
    }

    @Override
    public final void b() {
        listener = null;
        started = false;
        Disposable disposable = timerSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        selectedSlide = null;
        paused = false;
    }

    /**
     * Any previous timer is disposed before a new one is created. While paused this returns
     * without touching the current timer.
     */
    public final void scheduleNextSlide() {
        if (!paused) {
            Disposable disposable = timerSubscription;
            if (disposable != null) {
                disposable.dispose();
            }
            TaggedHolder timerDelay = ActivationConfig.timerDelay;
            // With no delay configured, auto-advance stops; the previous timer has already been
            // disposed by this point.
            if (timerDelay != null) {
                // The stored delay is in milliseconds, so a value of 5000 fires after five
                // seconds.
                Observable<Long> observableTimer = Observable.timer(((Long) timerDelay.value).longValue(), TimeUnit.MILLISECONDS);
                AndroidSchedulerProvider schedulerProvider = schedulers;
                // The timer is subscribed on the io scheduler and delivers on the main thread, so
                // the callback can update UI state.
                timerSubscription = observableTimer.observeOn(schedulerProvider.mainThread2()).subscribeOn(schedulerProvider.ioThread()).subscribe(new ActionConsumer(new SwitchLambda(this, 23), 24));
            }
        }
    }
}
