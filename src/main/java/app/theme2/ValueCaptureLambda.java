/*
 * Suspend lambda of arity three with two behaviours chosen by constructor. Built around an
 * ObjectRef, it stores the throwable passed as its second argument into that ref and completes
 * with Unit. Built with an arity int, it pairs a String first argument with a List second argument
 * and returns that Pair. The value and payload fields hold different types per variant and are
 * only filled on the fresh copy that invoke builds for each call.
 */
package app.theme2;

import java.io.Serializable;
import java.util.List;

import kotlin.ResultKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ValueCaptureLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Holds the Throwable in variant 0 and the String key in variant 1.
     */
    public Serializable value;
    public final int variant;
    /**
     * Holds the shared ObjectRef in variant 0 and, once invoke sets it, the List in variant 1.
     */
    public Object payload;

    public ValueCaptureLambda(int bodyInt, Continuation bodyObj) {
        super(bodyInt, bodyObj);
        // Variant is 1 whatever arity is passed.
        this.variant = 1;
    }

    public ValueCaptureLambda(ObjectRef objectRef, Continuation bodyObj) {
        super(3, bodyObj);
        this.variant = 0;
        this.payload = objectRef;
    }

    @Override
    public final Object invoke(Object collector, Object second, Object continuationObj) {
        switch (this.variant) {
            case 0:
                Throwable throwable = (Throwable) second;
                Continuation bodyContinuation = (Continuation) continuationObj;
                // The copy shares the same ObjectRef, so its write is visible to whoever holds
                // that ref after invoke returns.
                ValueCaptureLambda valueCaptureLambda = new ValueCaptureLambda((ObjectRef) this.payload, bodyContinuation);
                valueCaptureLambda.value = throwable;
                Unit captureUnit = Unit.INSTANCE;
                valueCaptureLambda.invokeSuspend(captureUnit);
                return captureUnit;
            default:
                String keyString = (String) collector;
                List listOfPairs = (List) second;
                Continuation continuation = (Continuation) continuationObj;
                ValueCaptureLambda boostedLambda = new ValueCaptureLambda(3, continuation);
                boostedLambda.value = keyString;
                boostedLambda.payload = listOfPairs;
                return boostedLambda.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutinesuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                Throwable throwable = (Throwable) this.value;
                ((ObjectRef) this.payload).element = throwable;
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                String authEvent = (String) this.value;
                List allSiteIds = (List) this.payload;
                // For example, invoke with x and a two-element list returns Pair(x, list), holding
                // that same list object.
                return new Pair(authEvent, allSiteIds);
        }
    }
}
