/*
 * Forwards each cellular generation emitted by the signal monitor's flow into the owning
 * callback's generationFlow, so observers see generation changes without needing a new
 * capabilities callback. Each emission gets a fresh copy built by create, and that copy runs to
 * completion without suspending.
 */
package app.network;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.core.LogFacade;

/**
 * Collects network type changes from the telephony flow.
 */
public final class CellularTypeHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object networkType;
    public final CellularNetworkCallback callback;

    public CellularTypeHandler(CellularNetworkCallback callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CellularTypeHandler cellularTypeHandler = new CellularTypeHandler(callback, continuation);
        // The emitted value is stored on the copy so that invokeSuspend can read it.
        cellularTypeHandler.networkType = value;
        return cellularTypeHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        StickerPacksViewModel type = (StickerPacksViewModel) this.networkType;
        LogFacade.logger.verbose("new cellular network type " + type);
        // The StateFlow ignores a value equal to its current one, so observers hear only real
        // changes.
        callback.generationFlow.setValue(type);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        CellularTypeHandler handler = (CellularTypeHandler) create(value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Runs the body directly; since it never suspends, no continuation is resumed later.
        handler.invokeSuspend(unit);
        return unit;
    }
}
