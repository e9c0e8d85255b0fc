package com.qualeren.sdk.internal;

import kotlin.Unit;

import com.qualeren.sdk.events.MochaEventsSdk;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

public final class EventsStartupTask extends SuspendLambda implements Function1<Object, Object> {
    public final MochaEventsSdk sdk;

    public EventsStartupTask(MochaEventsSdk sdk, Continuation completion) {
        super(1, completion);
        this.sdk = sdk;
    }

    @Override
    public final Object invoke(Object completion) {
        // Each invoke builds a fresh task bound to the given completion, then runs it.
        return ((EventsStartupTask) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // Fixed order: legacy work is cancelled first, then initial events are tracked, then
        // ongoing tracking starts.
        this.sdk.cancelLegacyWork$keyboard_sdk_release();
        this.sdk.trackInitialEvents$keyboard_sdk_release();
        this.sdk.startEventTracking$keyboard_sdk_release();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new EventsStartupTask(this.sdk, completion);
    }
}
