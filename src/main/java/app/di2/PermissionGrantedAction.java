/*
 * Suspend lambda that logs that audio recording permission was granted and starts recording on the
 * held SpeechSession. invoke builds a fresh instance through create and runs its body directly.
 */
package app.di2;

import app.core.LogFacade;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import speech.SpeechSession;

public final class PermissionGrantedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpeechSession host;

    public PermissionGrantedAction(SpeechSession miviLorApiClientFactory, Continuation continuation) {
        super(2, continuation);
        this.host = miviLorApiClientFactory;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored; only the session and the continuation carry over to the
        // new instance.
        return new PermissionGrantedAction(this.host, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when obj is a failed Result, before anything is logged or
        // recorded.
        ResultKt.throwOnFailure(obj);
        LogFacade.logger.verbose("permission to record audio granted");
        this.host.startRecording();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PermissionGrantedAction permissionGrantedAction = (PermissionGrantedAction) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point, so it finishes within this call and invoke always
        // returns Unit.
        permissionGrantedAction.invokeSuspend(unit);
        return unit;
    }
}
