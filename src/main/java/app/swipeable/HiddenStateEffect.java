/*
 * Coroutine body that fires the state's onHidden callback when inputEditor's field e does not hold
 * Hidden while its field h does. create copies the captured state into a fresh instance for each
 * launch, and invoke runs that instance once with Unit.
 */
package app.swipeable;

import Kc.CoroutineScope;

import N.D_2;
import N.d0_2;

import Ya.Unit;

import cb.Continuation;
import eb.SuspendLambda;
import lb.Function2;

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
        t6.b_2.Q(obj);
        SwipeableState swipeableState = this.state;
        // Both values are read once per run, so the callback fires only if the condition holds at
        // that moment; neither value is changed here.
        if (((SwipeableValue) ((d0_2) swipeableState.inputEditor.e).getValue()) != SwipeableValue.Hidden && ((SwipeableValue) ((D_2) swipeableState.inputEditor.h).getValue()) == SwipeableValue.Hidden) {
            swipeableState.onHidden.invoke();
        }
        return Unit.INSTANCE;
    }

    @Override // lb.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((HiddenStateEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
