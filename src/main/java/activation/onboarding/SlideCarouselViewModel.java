/*
 * Holds the state of an onboarding carousel whose slides advance on a timer. attach runs
 * StartAutoAdvanceCoroutine, which loads slides once and arms the timer. SlideSelectedHandler
 * records each newly shown slide and re-arms the timer through scheduleNextSlide. A touch sets
 * paused, after which no timer is armed until onCleared. timerSubscription is the one pending
 * tick: it is disposed before each new one, on a touch and on clear.
 */
package activation.onboarding;

import app.analytics.Analytics;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelKt;

import app.di3.AndroidSchedulerProvider;

import app.onboarding.OnboardingNavigator;

import com.qualeren.keyboard.framework.kbconfig.internal.KeyboardActivationConfig;

import app.core.LaunchKt;
import reporting.ButtonEvents;
import app.analytics.ScreenEvent;

import config.ActivationConfig;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import routing.Router;

public final class SlideCarouselViewModel extends ViewModel {
    public final ActivationConfig timerConfig;
    public final AndroidSchedulerProvider schedulers;
    public final Analytics analytics;
    /**
     * Set once slide loading has been launched, so a later attach skips loading; onCleared resets
     * it.
     */
    public boolean started;
    public SlideNavigator listener;
    /**
     * While true, scheduleNextSlide does nothing; only onCleared sets it back to false.
     */
    public boolean paused;
    public Disposable timerSubscription;
    /**
     * Last slide reported as shown. SlideSelectedHandler compares against it so that reporting the
     * same slide again leaves the running timer alone.
     */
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

    /**
     * Runs when the view model is discarded. It drops the listener, cancels the pending tick and
     * resets every flag, so no tick fires after clearing.
     */
    @Override
    public final void onCleared() {
        listener = null;
        started = false;
        Disposable disposable = timerSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        selectedSlide = null;
        paused = false;
    }

    public final void scheduleNextSlide() {
        if (!paused) {
            // Disposing first keeps at most one tick pending, so two quick selections cannot
            // advance the carousel twice.
            Disposable disposable = timerSubscription;
            if (disposable != null) {
                disposable.dispose();
            }
            Long timerDelay = ActivationConfig.timerDelay;
            // With no configured delay nothing is scheduled, and the carousel stays on its current
            // slide.
            if (timerDelay != null) {
                Observable<Long> observableTimer = Observable.timer(timerDelay.longValue(), TimeUnit.MILLISECONDS);
                AndroidSchedulerProvider schedulerProvider = schedulers;
                // Observable.timer emits a single value after the delay, so a delay of 5000 ms
                // delivers one AutoAdvanceTick five seconds later, observed on the main-thread
                // scheduler.
                timerSubscription = observableTimer.observeOn(schedulerProvider.mainThread2()).subscribeOn(schedulerProvider.ioThread()).subscribe(new AutoAdvanceTick(this));
            }
        }
    }

    /**
     * The fragment is started: the slides are loaded once per view model, the auto-advance timer
     * is armed and the fragment becomes the listener (StartAutoAdvanceCoroutine).
     */
    public final void attach(ActivationFragment fragment) {
        // The start-up work runs in the view model's own scope rather than the fragment's.
        LaunchKt.launch(1, ViewModelKt.getViewModelScope(this), null, new StartAutoAdvanceCoroutine(fragment, null));
    }

    /** A touch on the slides stops the auto-advance for good: the user reads at their own pace. */
    public final void onBenefitTouched() {
        paused = true;
        Disposable disposable = timerSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /** The get-started button: tracked, then the flow goes on to its next step. */
    public final void onButtonClicked() {
        analytics.track(ButtonEvents.buttonTappedEvent("get_started", ScreenEvent.GET_STARTED), false);
        navigator.activity.getPresenter().showNextStep();
    }
}
