/*
 * Coroutine body that calls block once with the captured value and completes with Unit. invoke
 * builds a new instance for the completion given as its second argument and runs it at once; the
 * first argument does not change what happens.
 */
package com.qualeren.sdk.internal;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InvokeOnceContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 block;
    public final Object value;

    public InvokeOnceContinuation(Function1 block, Object value, Continuation completion) {
        super(2, completion);
        this.block = block;
        this.value = value;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume rethrows here, so block is not called.
        kotlin.ResultKt.throwOnFailure($result);
        this.block.invoke(this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new InvokeOnceContinuation(this.block, this.value, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((InvokeOnceContinuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
