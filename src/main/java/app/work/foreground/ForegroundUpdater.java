package app.work.foreground;

import androidx.work.impl.WorkDatabase;

import com.qualeren.sdk.internal.framework.database.MessageDispatcher;

/**
 * Updates foreground work specifications.
 */
public final class ForegroundUpdater {

    public final y2.a_2 foregroundProcessor;

    public final MessageDispatcher taskExecutor;

    public final z2.p_2 workSpecDao;

    static {
        q2.r_2.b("WMFgUpdater");
    }

    /**
     * The DAO is taken from the database once here and reused for every update.
     */
    public ForegroundUpdater(
            WorkDatabase workDatabase,
            r2.g_2 foregroundProcessor,
            MessageDispatcher taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.A();
    }
}
