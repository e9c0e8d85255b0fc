package com.qualeren.sdk.sync;

import android.os.Build;

import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider;
import com.qualeren.sdk.ml.internal.framework.BackgroundJobBuilder;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Builds and enqueues the unique "Sync-Refresher" work request; a non-null backoffConfig becomes
 * its initial delay.
 */
public final class SyncRefreshContinuation extends eb.i_2 implements lb.n_2 {
    public final SyncScheduler refreshWorker;
    public final Cd.c_2 backoffConfig;

    public SyncRefreshContinuation(SyncScheduler refreshWorker, Cd.c_2 backoffConfig, cb.d_2 continuation) {
        super(2, continuation);
        this.refreshWorker = refreshWorker;
        this.backoffConfig = backoffConfig;
    }

    @Override
    public final cb.d_2 create(Object o, cb.d_2 continuation) {
        return new SyncRefreshContinuation(refreshWorker, backoffConfig, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        t6.b_2.Q(result);
        WorkManagerProvider workerLauncher = refreshWorker.workerLauncher;
        Cd.c_2 backoffDelay = Cd.c_2.c(1L);
        Set tags = r2.s_2.W("Sync-Refresher");
        BackgroundJobBuilder builder = new q2.s_2(SyncRefreshWorker.class);
        // Backoff delay kept between 10 seconds and 5 hours.
        long backoffMillis = k.e_2.k(backoffDelay.f(), 10000L, 18000000L);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // A value below 10000 ms is raised to 10000 before it reaches the builder.
        builder.setBackoffCriteria(1, backoffMillis);
        LinkedHashSet triggers = new LinkedHashSet<>();
        // Below API 24 a fixed set is used instead of a copy of triggers. Triggers is empty here
        // either way.
        Set triggerSet = Build.VERSION.SDK_INT >= 24 ? Za.o_2.d1(triggers) : Za.y_2.b;
        q2.e_2 constraints = new q2.e_2(2, false, false, false, false, -1L, -1L, triggerSet);
        ((z2.n_2) builder.workSpec).j_2 = constraints;
        Cd.c_2 backoffConfig = this.backoffConfig;
        if (backoffConfig != null) {
            // Without a backoffConfig no initial delay is set.
            builder.setInitialDelay(backoffConfig.f(), unit);
        }
        for (String tag : (Set<String>) tags) {
            builder.addTag(tag);
        }
        HashMap map = new HashMap<>();
        // The retry limit 3 is passed to the worker under the "max-retries" key.
        map.put("max-retries", 3);
        q2.h_2 inputData = new q2.h_2(map);
        q2.h_2.d(inputData);
        ((z2.n_2) builder.workSpec).e = inputData;
        q2.E_2 request = builder.build();
        // Only these two request types are enqueued under the shared unique name; any other type
        // is built and then dropped.
        if (request instanceof q2.z_2) {
            workerLauncher.getWorkManager().L("Sync-Refresher", 2, (q2.z_2) request);
        } else if (request instanceof q2.t_2) {
            workerLauncher.getWorkManager().h("Sync-Refresher", 2, (q2.t_2) request);
        }
        return Ya.x_2.a;
    }

    @Override
    public final Object j(Object o, Object o1) {
        // The scope argument is only cast. create builds a fresh instance, so each invocation runs
        // with its own state.
        SyncRefreshContinuation lambda = (SyncRefreshContinuation) create((Kc.y_2) o, (cb.d_2) o1);
        Ya.x_2 unit = Ya.x_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
