/*
 * Marks a work item as running in the foreground and starts the foreground service for it,
 * reporting the outcome through a SettableFuture. run() looks up the work spec through the
 * updater's DAO and requires it to exist and be unfinished. It then hands the ForegroundInfo to
 * the processor and sends a start-foreground intent. Any throwable, including the
 * IllegalStateException for missing or finished work, is delivered to the future instead of
 * propagating.
 */
package app.work.foreground;

import android.content.Context;
import android.content.Intent;

import androidx.work.ForegroundInfo;
import androidx.work.impl.Processor;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;

import java.util.UUID;

public final class UpdateForegroundRunnable implements Runnable {

    public final ForegroundUpdater updater;

    public final SettableFuture future;

    public final UUID workId;

    public final ForegroundInfo foregroundInfo;

    public final Context context;

    public UpdateForegroundRunnable(
            ForegroundUpdater updater,
            SettableFuture future,
            UUID workId,
            ForegroundInfo foregroundInfo,
            Context context) {
        this.updater = updater;
        this.future = future;
        this.workId = workId;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // Work is skipped when the future is cancelled, but the future still completes
            // with null.
            if (!future.isCancelled()) {
                String workSpecId = workId.toString();
                WorkSpec workSpec = updater.workSpecDao.getWorkSpec(workSpecId);
                // A missing spec and one in a finished state are both rejected, so the foreground
                // request must arrive while the work is still running; the exception reaches the
                // future through the catch below.
                if (workSpec == null || workSpec.state.isFinished()) {
                    throw new IllegalStateException(
                            "Calls to setForegroundAsync() must complete before a ListenableWorker"
                                    + " signals completion of work by returning an instance of "
                                    + "Result.");
                }
                ForegroundProcessor foregroundProcessor = updater.foregroundProcessor;
                ((Processor) foregroundProcessor).startForeground(workSpecId, foregroundInfo);
                Intent intent = SystemForegroundDispatcher.createStartForegroundIntent(context, workSpecId, foregroundInfo);
                context.startService(intent);
            }
            future.set(null);
        } catch (Throwable throwable) {
            future.setException(throwable);
        }
    }
}
