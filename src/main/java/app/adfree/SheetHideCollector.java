package app.adfree;

import runtime.MutableState;

import features.KeyboardViewsHandler;
import features.ViewsHandler;

import coroutines.Continuation2;

import coroutine.CoroutineSuspended;

import lambdas.SuspendLambda;

import functions.Function2;

import results.DbUtil;

import scopes.CoroutineScope;

import base.Pair;
import base.Unit;

import checks.Checks;

import sheets.SheetValue;

/**
 * Watches the (previous, current) sheet pair and tears the upgrade sheet down when the user closes
 * it from the expanded state.
 */
public final class SheetHideCollector extends SuspendLambda implements Function2 {

    public final UpgradeSheetView view;
    public final MutableState sheetState;

    public SheetHideCollector(UpgradeSheetView view, MutableState mutableState, Continuation2 continuation) {
        super(2, continuation);
        this.view = view;
        this.sheetState = mutableState;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new SheetHideCollector(this.view, this.sheetState, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        CoroutineScope scope = (CoroutineScope) value;
        SheetHideCollector sheetHideCollector = (SheetHideCollector) create(scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        sheetHideCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        DbUtil.throwOnFailure(obj);
        MutableState sheetState = this.sheetState;

        // The sheet went from expanded to hidden
        if ((SheetValue) ((Pair) sheetState.getValue()).first == SheetValue.Expanded
                && (SheetValue) ((Pair) sheetState.getValue()).second == SheetValue.Hidden) {
            // Other transitions, such as HalfExpanded to Hidden, leave the view in place.
            UpgradeSheetView viewState = this.view;
            ViewsHandler handler = viewState.viewsHandler;
            // viewsHandler must be set before the sheet can close. Otherwise this throws and
            // nothing is dismissed.
            if (handler == null) {
                Checks.throwUninitialized("viewsHandler");
                throw null;
            }
            ((KeyboardViewsHandler) handler).dismiss();
            // onStop then clears the compose view, removes the lifecycle listener and cancels the
            // view model's scope. It requires lifecycleOwner and a view model holder.
            viewState.onStop();
        }
        return Unit.INSTANCE;
    }
}
