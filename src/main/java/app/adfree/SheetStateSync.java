/*
 * Keeps a two-slot history of the sheet's settled value. Each run moves the stored current value
 * into the previous slot and puts the sheet's present currentValue into the current slot.
 * SheetHideCollector inspects a pair of this shape to detect an Expanded-to-Hidden change, so that
 * check only sees a transition after this update has run.
 */
package app.adfree;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.flow.StateFlow;

import sheets.SheetValue;
import sheets.SwipeableSheet;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import android.util.Pair;
import kotlin.Unit;

public final class SheetStateSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SwipeableSheet sheet;
    public final MutableState stateHolder;

    public SheetStateSync(SwipeableSheet swipeableSheet, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.sheet = swipeableSheet;
        this.stateHolder = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SheetStateSync(this.sheet, this.stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        CoroutineScope scope = (CoroutineScope) value;
        SheetStateSync r3 = (SheetStateSync) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        r3.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.stateHolder;
        // Shift the pair: the last current value becomes the previous one
        Object previous = ((Pair) mutableState.getValue()).second;
        // currentValue is read as a StateFlow, so this takes its latest value without suspending.
        // The cast throws if it is another type.
        SheetValue newState = (SheetValue) ((StateFlow) this.sheet.state.currentValue).getValue();
        // android.util.Pair is immutable, so a new pair is built each time. Example: a stored
        // (Hidden, Expanded) with the sheet now Hidden becomes (Expanded, Hidden).
        mutableState.setValue(new Pair(previous, newState));
        return Unit.INSTANCE;
    }
}
