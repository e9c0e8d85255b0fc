package app.adfree;

import runtime.MutableState;
import runtime.StateFlow;

import sheets.SheetValue;
import sheets.SwipeableSheet;

import coroutines.Continuation2;

import coroutine.CoroutineSuspended;

import lambdas.SuspendLambda;

import functions.Function2;

import results.DbUtil;

import scopes.CoroutineScope;

import base.Pair;
import base.Unit;

/**
 * Keeps a (previous, current) pair of sheet values so transitions can be detected. Each run reads
 * the sheet's current value into that pair.
 */
public final class SheetStateSync extends SuspendLambda implements Function2 {
    public final SwipeableSheet sheet;
    public final MutableState stateHolder;

    public SheetStateSync(SwipeableSheet swipeableSheet, MutableState mutableState, Continuation2 continuation) {
        super(2, continuation);
        this.sheet = swipeableSheet;
        this.stateHolder = mutableState;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new SheetStateSync(this.sheet, this.stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        CoroutineScope scope = (CoroutineScope) value;
        SheetStateSync r3 = (SheetStateSync) create(scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        r3.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        DbUtil.throwOnFailure(obj);
        MutableState mutableState = this.stateHolder;
        // Shift the pair: the last current value becomes the previous one
        Object previous = ((Pair) mutableState.getValue()).second;
        // The holder must already hold a Pair, or the cast throws. Example: the pair (Hidden,
        // Expanded) with a new read of Hidden becomes (Expanded, Hidden). The first run drops the
        // initial first element.
        SheetValue newState = (SheetValue) ((StateFlow) this.sheet.state.currentValue).getValue();
        mutableState.setValue(new Pair(previous, newState));
        return Unit.INSTANCE;
    }
}
