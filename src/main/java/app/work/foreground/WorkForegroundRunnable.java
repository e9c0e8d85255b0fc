package app.work.foreground;

import android.content.Context;
import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;

import java.util.concurrent.Executor;

import com.qualeren.sdk.internal.framework.database.MessageDispatcher;

/**
 * Completes future with null once foreground setup is done or skipped.
 */
public final class WorkForegroundRunnable implements Runnable {

    public static final int NO_FLAGS;

    public final SettableFuture future = SettableFuture.create();

    public final Context context;

    public final WorkSpec workSpec;

    public final ListenableWorker notifier;

    public final ForegroundUpdater foregroundUpdater;

    public final MessageDispatcher taskExecutor;

    static {
        NO_FLAGS = 0;
        Logger.tagWithPrefix("WorkForegroundRunnable");
    }

    public WorkForegroundRunnable(
            Context context,
            WorkSpec workSpec,
            ListenableWorker notifier,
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
        // Skipped when workSpec.expedited is false or on API 31 and above: future completes at once with
        // null.
        if (!workSpec.expedited || Build.VERSION.SDK_INT >= 31) {
            future.set(null);
            return;
        }

        SettableFuture result = SettableFuture.create();
        Executor dispatcher = (Executor) taskExecutor.executor;
        // The foreground info is fetched on the dispatcher, and the follow-up listener runs on the
        // same dispatcher.
        dispatcher.execute(new PostRunnable(0, this, result));
        result.addListener(new s6.b_2(3, this, result, false), dispatcher);
    }
}
