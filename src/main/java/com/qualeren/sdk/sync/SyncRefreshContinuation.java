/*
 * Suspend block that schedules one sync refresh. It builds a one-time request for
 * SyncRefreshWorker that needs a connected network, retries with exponential backoff, carries
 * max-retries 3 as input and is tagged Sync-Refresher, then enqueues it as unique work under that
 * same name. The block never suspends, so it finishes as soon as the request is handed to the
 * WorkManager from workerLauncher.
 */
package com.qualeren.sdk.sync;

import android.os.Build;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import org.threeten.bp.Duration;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class SyncRefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SyncScheduler refreshWorker;
    /**
     * When not null, this sets the initial delay before the first run; the backoff uses the fixed
     * one minute below instead.
     */
    public final Duration backoffConfig;

    public SyncRefreshContinuation(SyncScheduler refreshWorker, Duration backoffConfig, Continuation continuation) {
        super(2, continuation);
        this.refreshWorker = refreshWorker;
        this.backoffConfig = backoffConfig;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new SyncRefreshContinuation(refreshWorker, backoffConfig, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure.
        ResultKt.throwOnFailure(result);
        WorkManagerProvider workerLauncher = refreshWorker.workerLauncher;
        // One minute is 60000 ms, which is inside the clamp range, so it passes through unchanged.
        Duration backoffDelay = Duration.ofMinutes(1L);
        Set tags = SetsKt.setOf("Sync-Refresher");
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SyncRefreshWorker.class);
        // Backoff delay kept between 10 seconds and 5 hours.
        long backoffMillis = RangesKt.coerceIn(backoffDelay.toMillis(), 10000L, 18000000L);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        builder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoffMillis, unit);
        LinkedHashSet triggers = new LinkedHashSet<>();
        Set triggerSet = Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(triggers) : SetsKt.emptySet();
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        builder.setConstraints(constraints);
        Duration backoffConfig = this.backoffConfig;
        if (backoffConfig != null) {
            // For example, a 15-minute value delays the first run by 900000 ms; with null the work
            // may run as soon as the network constraint holds.
            builder.setInitialDelay(backoffConfig.toMillis(), unit);
        }
        for (String tag : (Set<String>) tags) {
            builder.addTag(tag);
        }
        HashMap map = new HashMap<>();
        map.put("max-retries", 3);
        // The input holds one Integer entry, max-retries = 3.
        Data inputData = new Data.Builder().putAll(map).build();
        builder.setInputData(inputData);
        OneTimeWorkRequest request = builder.build();
        // Enqueued under the shared unique name; a refresh still pending or running is kept.
        workerLauncher.getWorkManager().enqueueUniqueWork("Sync-Refresher", ExistingWorkPolicy.KEEP, request);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // invoke makes a fresh instance and runs its body at once, returning Unit.
        SyncRefreshContinuation lambda = (SyncRefreshContinuation) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
