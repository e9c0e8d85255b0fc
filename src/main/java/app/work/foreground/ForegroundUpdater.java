/*
 * Holds the processor, executor and work spec DAO that foreground update tasks such as
 * UpdateForegroundRunnable read; the DAO is taken from the given WorkDatabase once, at
 * construction.
 */
package app.work.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.Logger;
import androidx.work.impl.Processor;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.model.WorkSpecDao;

import com.qualeren.sdk.internal.framework.database.MessageDispatcher;

/**
 * Updates foreground work specifications.
 */
public final class ForegroundUpdater {

    public final ForegroundProcessor foregroundProcessor;

    public final MessageDispatcher taskExecutor;

    public final WorkSpecDao workSpecDao;

    static {
        Logger.tagWithPrefix("WMFgUpdater");
    }

    public ForegroundUpdater(
            WorkDatabase workDatabase,
            Processor foregroundProcessor,
            MessageDispatcher taskExecutor) {
        // The Processor argument is stored in a ForegroundProcessor field, and
        // UpdateForegroundRunnable casts it back to Processor.
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.workSpecDao();
    }
}
