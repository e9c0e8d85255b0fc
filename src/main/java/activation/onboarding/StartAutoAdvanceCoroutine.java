/*
 * Suspend body started by SlideCarouselViewModel.attach, which runs straight through without
 * suspending. It launches SlidesLoader once per view model, guarded by started, then arms the
 * auto-advance timer and registers the owning fragment as the listener. invoke builds a fresh
 * instance through create and calls invokeSuspend directly.
 */
package activation.onboarding;

import androidx.lifecycle.ViewModelKt;

import app.core.LaunchKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.ResultKt;

public final class StartAutoAdvanceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivationFragment owner;

    public StartAutoAdvanceCoroutine(ActivationFragment activationFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = activationFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartAutoAdvanceCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        SlideCarouselViewModel slideCarouselViewModel = this.owner.viewModel;
        if (slideCarouselViewModel != null) {
            if (!slideCarouselViewModel.started) {
                // Loading runs in its own launch on the view model scope, separate from this body.
                LaunchKt.launch(3, ViewModelKt.getViewModelScope(slideCarouselViewModel), null, (scope, continuation) -> new SlidesLoader(slideCarouselViewModel).load((Continuation) continuation));
                // Set within the same call that launched loading, so a second attach sees true and
                // does not load again.
                slideCarouselViewModel.started = true;
            }
            // Runs on every attach, so returning to the fragment re-arms the timer unless the
            // carousel is paused.
            slideCarouselViewModel.scheduleNextSlide();
            // viewModel is read from the fragment again. If it is unset, an uninitialized-property
            // exception is thrown instead of a null dereference.
            SlideCarouselViewModel slideCarouselViewModel2 = this.owner.viewModel;
            if (slideCarouselViewModel2 != null) {
                slideCarouselViewModel2.listener = this.owner;
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        StartAutoAdvanceCoroutine coroutine = (StartAutoAdvanceCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is not used; the body returns Unit or throws.
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
