/*
 * Prepares a work item for foreground execution and reports readiness through the public future.
 * If workSpec.q is false or the device runs API 31 or later, the future completes with null at
 * once. Otherwise, PostRunnable kind 0 runs on the executor's dispatcher to pass the notifier's
 * a() result into a second future, and a listener on that future runs on the same dispatcher.
 */
package app.work.foreground;

import android.content.Context;
import android.os.Build;

import com.qualeren.sdk.internal.framework.database.MessageDispatcher;

public final class WorkForegroundRunnable implements Runnable {

    public static final int NO_FLAGS;

    public final B2.k_2 future = new B2.k_2();

    public final Context context;

    public final z2.n_2 workSpec;

    public final q2.q_2 notifier;

    public final ForegroundUpdater foregroundUpdater;

    public final MessageDispatcher taskExecutor;

    static {
        NO_FLAGS = 0;
        q2.r_2.b("WorkForegroundRunnable");
    }

    public WorkForegroundRunnable(
            Context context,
            z2.n_2 workSpec,
            q2.q_2 notifier,
            ForegroundUpdater foregroundUpdater,
            MessageDispatcher taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.notifier = notifier;
        this.foregroundUpdater = foregroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void run() {
        if (!workSpec.q || Build.VERSION.SDK_INT >= 31) {
            future.i(null);
            return;
        }

        B2.k_2 result = new B2.k_2();
        A4.r_2 dispatcher = (A4.r_2) taskExecutor.executor;
        dispatcher.execute(new PostRunnable(0, this, result));
        result.a(new s6.b_2(3, this, result, false), dispatcher);
    }
}
