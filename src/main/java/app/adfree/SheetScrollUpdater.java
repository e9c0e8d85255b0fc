package app.adfree;

import anchored.SheetMetrics;

import runtime.MutableFloatState;

import scopes.CoroutineScope;

import base.Unit;

import coroutines.Continuation2;

import coroutine.CoroutineSuspended;

import lambdas.SuspendLambda;

import functions.Function2;

import logging.Logging;

import results.DbUtil;

import sheets.SwipeableSheet;

/**
 * Turns the sheet's drag offset into a 0..1 value that drives the backdrop's darkness.
 */
public final class SheetScrollUpdater extends SuspendLambda implements Function2 {
    public final SwipeableSheet sheet;
    public final MutableFloatState scrollOffset;

    public SheetScrollUpdater(SwipeableSheet swipeableSheet, MutableFloatState mutableFloatState, Continuation2 continuation) {
        super(2, continuation);
        this.sheet = swipeableSheet;
        this.scrollOffset = mutableFloatState;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new SheetScrollUpdater(this.sheet, this.scrollOffset, continuation);

    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        CoroutineScope scope = (CoroutineScope) value;
        SheetScrollUpdater sheetScrollUpdater = (SheetScrollUpdater) create(scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        sheetScrollUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        DbUtil.throwOnFailure(obj);

        SheetMetrics metrics = this.sheet.state;
        float offset = ((MutableFloatState) metrics.offset).getFloatValue();
        float min = metrics.anchors().minPosition();
        float max = metrics.anchors().maxPosition();
        // Logs the previous value, before this run replaces it.
        Logging.logger.log("scrollOffset=" + this.scrollOffset.getFloatValue());

        MutableFloatState mutableFloatState = this.scrollOffset;
        // 1 when the sheet is at its minimum position, 0 at its maximum
        float f = 1 - (offset - min) / (max - min);
        mutableFloatState.setFloatValue(f);

        return Unit.INSTANCE;
    }
}
