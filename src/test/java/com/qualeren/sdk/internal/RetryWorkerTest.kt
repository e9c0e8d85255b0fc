/*
 * Drives RetryWorker's doWork synchronously with hand-built WorkerParameters, where the subclass
 * Job returns whatever result the test supplies. The input data may carry a "max-retries" limit,
 * and the run attempt count is set directly. Success passes through, while a failure or a thrown
 * exception becomes retry. An attempt past the limit ends in failure even when the work would
 * succeed.
 */
package com.qualeren.sdk.internal

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.qualeren.sdk.internal.framework.workers.RetryWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class RetryWorkerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Job only supplies performWork; doWork and its retry rules come from RetryWorker.
     */
    private class Job(context: Context, params: WorkerParameters, val outcome: () -> Result) : RetryWorker(context, params) {
        override fun performWork(): Result = outcome()
    }

    private fun run(attempt: Int, maxRetries: Int?, outcome: () -> Result): Result {
        // With no input the worker falls back to its own limit, which the null cases below
        // exercise.
        val input = if (maxRetries == null) Data.EMPTY else Data.Builder().putInt("max-retries", maxRetries).build()
        val executor = Executors.newSingleThreadExecutor()
        // The fifth argument is the run attempt count that the worker compares with the limit. The
        // progress and foreground updaters return futures that never complete.
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), attempt,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create<Void>() }, ForegroundUpdater { _, _, _ -> SettableFuture.create<Void>() })
        return Job(context, params, outcome).doWork()
    }

    @Test
    fun successPassesAndAnythingElseRetries() {
        assertEquals(Result.success(), run(0, 3) { Result.success() })
        assertEquals(Result.retry(), run(0, 3) { Result.failure() })
        // An exception thrown from performWork is turned into retry rather than propagated.
        assertEquals(Result.retry(), run(1, 3) { throw IllegalStateException("offline") })
    }

    @Test
    fun failsOncePastTheRetryLimit() {
        // With no max-retries, attempt 1 still retries, but attempt 2 fails even though the work
        // succeeds.
        assertEquals(Result.retry(), run(1, null) { Result.failure() })
        assertEquals(Result.failure(), run(2, null) { Result.success() })
        // With a limit of 3, attempt 4 fails even though the work succeeds.
        assertEquals(Result.failure(), run(4, 3) { Result.success() })
    }
}
