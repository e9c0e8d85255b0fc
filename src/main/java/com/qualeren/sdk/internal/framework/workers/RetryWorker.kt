/*
 * Runs subclass work under WorkManager and turns any non-success result or exception into a retry.
 * Once the attempt count passes the "max-retries" input, it returns failure.
 */
package com.qualeren.sdk.internal.framework.workers

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

public abstract class RetryWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    final override fun doWork(): Result {
        val attempt = runAttemptCount
        // runAttemptCount starts at 0, so with the default of 1, attempts 0 and 1 run and attempt
        // 2 fails. A value that is not an Int also falls back to 1.
        val maxAttempts = (inputData.keyValueMap["max-retries"] as? Int) ?: 1

        if (attempt > maxAttempts) {
            return Result.failure()
        }

        return try {
            when (val result = performWork()) {
                is Result.Success -> result
                else -> Result.retry()
            }
        } catch (exception: Exception) {
            Result.retry()
        }
    }

    abstract fun performWork(): Result
}
