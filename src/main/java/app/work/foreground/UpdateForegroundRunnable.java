package app.work.foreground;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Reports success or any failure of the update through future and never throws to the caller.
 */
public final class UpdateForegroundRunnable implements Runnable {

    public final ForegroundUpdater updater;

    public final B2.k_2 future;

    public final UUID workId;

    public final q2.i_2 foregroundInfo;

    public final Context context;

    public UpdateForegroundRunnable(
            ForegroundUpdater updater,
            B2.k_2 future,
            UUID workId,
            q2.i_2 foregroundInfo,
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
            // Work is skipped when the future's state is a B2.a_2, but the future still completes
            // with null.
            if (!(future.b instanceof B2.a_2)) {
                String workSpecId = workId.toString();
                z2.n_2 workSpec = updater.workSpecDao.j(workSpecId);
                // An unknown work id counts as completed work. Both cases fail the update.
                if (workSpec == null || workSpec.b.a()) {
                    throw new IllegalStateException(
                            "Calls to setForegroundAsync() must complete before a ListenableWorker"
                                    + " signals completion of work by returning an instance of "
                                    + "Result.");
                }
                y2.a_2 foregroundProcessor = updater.foregroundProcessor;
                ((r2.g_2) foregroundProcessor).i(workSpecId, foregroundInfo);
                Intent intent = y2.b_2.a(context, kc.a_2.g(workSpec), foregroundInfo);
                context.startService(intent);
            }
            future.i(null);
        } catch (Throwable throwable) {
            // Every Throwable, including the IllegalStateException above, is delivered through the
            // future.
            future.j(throwable);
        }
    }
}
