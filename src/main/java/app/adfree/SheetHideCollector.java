/*
 * A coroutine step that tears down the upgrade sheet once a (previous, current) pair of sheet
 * values shows it moving from Expanded to Hidden. It reads the pair from the captured
 * MutableState, which has the shape SheetStateSync writes. On that transition it removes the
 * full-screen view through the view's handler and then calls the view's own onStop. Any other pair
 * leaves everything untouched.
 */
package app.adfree;

import androidx.compose.runtime.MutableState;

import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.ViewsHandler;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import android.util.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import sheets.SheetValue;

public final class SheetHideCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UpgradeSheetView view;
    public final MutableState sheetState;

    /**
     * The captured view and state are copied into a new instance by create for each run.
     */
    public SheetHideCollector(UpgradeSheetView view, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.sheetState = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SheetHideCollector(this.view, this.sheetState, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        CoroutineScope scope = (CoroutineScope) value;
        // invoke builds a fresh copy and runs its body at once with Unit. The body never suspends,
        // so Unit comes straight back.
        SheetHideCollector sheetHideCollector = (SheetHideCollector) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        sheetHideCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The state must hold an android.util.Pair of SheetValues; any other value makes the casts
        // below throw.
        MutableState sheetState = this.sheetState;

        // The sheet went from expanded to hidden
        if ((SheetValue) ((Pair) sheetState.getValue()).first == SheetValue.Expanded
                && (SheetValue) ((Pair) sheetState.getValue()).second == SheetValue.Hidden) {
            UpgradeSheetView viewState = this.view;
            ViewsHandler handler = viewState.viewsHandler;
            // viewsHandler is a late-set field. If it was never assigned, this throws an
            // uninitialized-property error rather than going on with null.
            if (handler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewsHandler");
                throw null;
            }
            ((KeyboardViewManager) handler).removeFullScreenView();
            // onStop runs after the handler call. It clears the compose view, calls
            // removeFullScreenView again through its own handler, and cancels the view model's
            // scope.
            viewState.onStop();
        }
        return Unit.INSTANCE;
    }
}
