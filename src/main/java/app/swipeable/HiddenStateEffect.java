package app.swipeable;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that calls onHidden when inputEditor.e is not Hidden but inputEditor.h is Hidden;
 * otherwise it does nothing.
 */
public final class HiddenStateEffect extends SuspendLambda implements Function2 {
    public final SwipeableState state;

    public HiddenStateEffect(SwipeableState swipeableState, Continuation continuation) {
        super(2, continuation);
        this.state = swipeableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HiddenStateEffect(this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        SwipeableState swipeableState = this.state;
        if (((SwipeableValue) ((MutableState) swipeableState.inputEditor.e).getValue()) != SwipeableValue.Hidden && ((SwipeableValue) ((State) swipeableState.inputEditor.h).getValue()) == SwipeableValue.Hidden) {
            swipeableState.onHidden.invoke();
        }
        return Unit.INSTANCE;
    }

    @Override // lb.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance through create and runs it once with Unit.
        return ((HiddenStateEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
