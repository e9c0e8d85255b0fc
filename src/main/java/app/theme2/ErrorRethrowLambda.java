/*
 * Suspend lambda of arity three whose behaviour is set by variant: given a throwable as its second
 * argument, variant 0 throws it back out, and any other variant passes it to LogFacade.logger and
 * completes with Unit. Each invoke builds a fresh instance bound to the supplied continuation,
 * stores the throwable in that copy's error field and runs invokeSuspend on it at once.
 */
package app.theme2;

import app.core.LogFacade;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ErrorRethrowLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set by invoke on the fresh copy just before invokeSuspend reads it; the instance that invoke
     * is called on never has it written.
     */
    public Throwable error;
    /**
     * 0 rethrows the error; every other value logs it.
     */
    public final int variant;

    public ErrorRethrowLambda(int bodyInt, Continuation bodyObj, int i) {
        super(bodyInt, bodyObj);
        this.variant = i;
    }

    @Override
    public final Object invoke(Object collector, Object throwableObj, Object continuationObj) {
        Throwable throwable = (Throwable) throwableObj;
        Continuation bodyContinuation = (Continuation) continuationObj;
        switch (this.variant) {
            case 0:
                ErrorRethrowLambda invokeSuspend = new ErrorRethrowLambda(3, bodyContinuation, 0);
                invokeSuspend.error = throwable;
                return invokeSuspend.invokeSuspend(Unit.INSTANCE);
            default:
                ErrorRethrowLambda logErrorLambda = new ErrorRethrowLambda(3, bodyContinuation, 1);
                logErrorLambda.error = throwable;
                Unit logUnit = Unit.INSTANCE;
                // The result of invokeSuspend is not needed here because the logging branch always
                // returns Unit.
                logErrorLambda.invokeSuspend(logUnit);
                return logUnit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutinesuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Throws first if the value resumed with is a failed Result, before the stored
                // error is rethrown.
                ResultKt.throwOnFailure(obj);
                throw sneakyThrow(this.error);
            default:
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                Throwable throwable = this.error;
                LogFacade.logger.log(throwable);
                return Unit.INSTANCE;
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
