/*
 * A Kotlin suspend lambda that takes no argument beyond its continuation and posts the sync
 * repository's current status to the repository's LiveData. invoke builds a fresh instance bound
 * to the same repository and the given continuation, then runs its body at once with Unit as the
 * result.
 */
package com.qualeren.sdk.sync;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SyncContinuation extends SuspendLambda implements Function1<Object, Object> {
    public final SyncDataRepository manager;

    public SyncContinuation(SyncDataRepository syncDataRepository, Continuation continuation) {
        super(1, continuation);
        this.manager = syncDataRepository;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SyncContinuation(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call gets its own instance through create, so one SyncContinuation can be started
        // many times without sharing coroutine state.
        return ((SyncContinuation) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it, and nothing is posted.
        ResultKt.throwOnFailure(obj);
        SyncDataRepository syncDataRepository = this.manager;
        // Publish the repository's current sync status
        syncDataRepository.syncStatusLiveData.postValue(syncDataRepository.getSyncStatus());
        return Unit.INSTANCE;
    }
}
