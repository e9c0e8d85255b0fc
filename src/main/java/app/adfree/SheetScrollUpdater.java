/*
 * Turns the sheet's current drag offset into a progress value between its anchor positions and
 * stores it in the captured float state. UpgradeSheetContent reads a float state of this kind to
 * set the strength of its backdrop gradient. Each run reads the offset and both anchor ends
 * afresh, so the stored value tracks the sheet as it moves.
 */
package app.adfree;

import anchored.SheetMetrics;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.core.LogFacade;

import kotlin.ResultKt;

import sheets.SwipeableSheet;

public final class SheetScrollUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SwipeableSheet sheet;
    public final MutableState<Float> scrollOffset;

    public SheetScrollUpdater(SwipeableSheet swipeableSheet, MutableState<Float> mutableFloatState, Continuation continuation) {
        super(2, continuation);
        this.sheet = swipeableSheet;
        this.scrollOffset = mutableFloatState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SheetScrollUpdater(this.sheet, this.scrollOffset, continuation);

    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        CoroutineScope scope = (CoroutineScope) value;
        SheetScrollUpdater sheetScrollUpdater = (SheetScrollUpdater) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        sheetScrollUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        // Both anchor ends come from the same SheetMetrics whose offset is read, so all three
        // numbers describe one sheet.
        SheetMetrics metrics = this.sheet.state;
        float offset = metrics.offset.getValue();
        float min = metrics.anchors().minPosition();
        float max = metrics.anchors().maxPosition();
        // This logs the value from before this run's update.
        LogFacade.logger.verbose("scrollOffset=" + this.scrollOffset.getValue());

        MutableState<Float> mutableFloatState = this.scrollOffset;
        // 1 when the sheet is at its minimum position, 0 at its maximum
        float f = 1 - (offset - min) / (max - min);
        mutableFloatState.setValue(f);

        return Unit.INSTANCE;
    }
}
