/*
 * Runs one sync for the campaign named in the work input and maps the resulting SyncState to a
 * WorkManager result with output data. performWork first takes its dependencies from
 * ComponentHolder.sync. It then checks the campaign id, applies an attempt cap against
 * runAttemptCount and blocks on the sync. SyncRetry is the only state that asks WorkManager to run
 * the work again. Failures are returned as error data and also sent to the events SDK through
 * reportError, which needs the dependencies to be assigned first.
 */
package com.qualeren.sdk.sync

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.core.LogFacade
import app.telemetry.helpers.SdkUtils
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.internal.framework.data.CampaignType
import com.qualeren.sdk.internal.framework.workers.RetryWorker
import com.qualeren.sdk.sync.di.SyncComponent
import java.util.UUID

/**
 * Worker executing sync jobs
 */
internal class SyncWorker(context: Context, params: WorkerParameters) : RetryWorker(context, params) {

    private lateinit var syncConfiguration: SyncConfig
    private lateinit var syncFactory: SyncFactory

    override fun performWork(): Result {
        val logger = LogFacade.logger
        logger.verbose(" SyncWorker onDoWork")
        val syncGraph: SyncComponent = ComponentHolder.sync
        syncConfiguration = syncGraph.schedulerProvider.get()
        syncFactory = syncGraph.initializerProvider.get()

        val campaignIdString = inputData.getString("campaign-id")
        val campaignType = campaignIdString?.let { CampaignType.fromValue(it) }
        // If the campaign-id key is missing, or fromValue maps its value to null, the work ends as
        // failure with no output data and no error report.
        if (campaignType == null) {
            logger.debug("No campaign id specified for SyncWorker")
            return Result.failure()
        }

        val isInitialSync = inputData.getBoolean("initial-sync", false)

        // Only an Int entry counts here; a missing key or a value of any other type falls back to
        // 3.
        @Suppress("UNCHECKED_CAST")
        val maxAttemptCount = (inputData.keyValueMap["max-attempts"] as? Int ?: 3)

        logger.warn("$campaignType (Started, attempt ${runAttemptCount+1}/$maxAttemptCount)")

        // runAttemptCount starts at 0 and grows by one on each retry. With the default of 3, the
        // runs at counts 0, 1 and 2 do the sync, and the run at count 3 fails here without
        // syncing.
        if (runAttemptCount >= maxAttemptCount) {
            val errorMessage = "Sync failed after maximum retries ($maxAttemptCount) for $campaignType"
            logger.debug(errorMessage)
            reportError(campaignType, errorMessage, null)
            return Result.failure(buildErrorData(campaignType, errorMessage))
        }

        // Enhanced logging for sync worker
        val workerAttemptCount = runAttemptCount + 1

        @Suppress("UNCHECKED_CAST")
        val workerMaxAttempts = (inputData.keyValueMap["max-attempts"] as? Int ?: 3)

        logger.verbose("""
                    Starting sync work:
                    Campaign: $campaignType
                    InitialSync: $isInitialSync
                    Attempt: $workerAttemptCount
                    Max attempts: $workerMaxAttempts
                """.trimIndent())
        try {
            // A worker that was already stopped does not start the sync at all
            val syncState: SyncState = if (isStopped) {
                SyncCancelled(campaignType)
            } else {
                // blockingGet holds this worker thread until the sync emits its state or throws,
                // and a throw lands in the catch below.
                syncFactory.createSync(
                    campaignType,
                    isInitialSync,
                    {
                        // The lambda reads isStopped again on every call, so a sync that is
                        // already running can see a stop that arrives after it started.
                        isStopped
                    }
                ).toSingle().blockingGet()
            }

            // This when has no else branch, so a new SyncState subtype will not compile until a
            // branch is added for it.
            return when (syncState) {
                is SyncSuccess -> {
                    logger.verbose("$campaignType sync succeeded - DiffFinished: ${syncState.diffFinished}, InitialSync: ${syncState.initialSync}")
                    val data = buildSyncData(campaignType, syncState.diffFinished, syncState.initialSync)
                    Result.success(data)
                }
                is SyncFailed -> {
                    reportError(campaignType, syncState.error, null)
                    val data = buildErrorData(campaignType, syncState.error)
                    Result.failure(data)
                }
                is SyncRetry -> {
                    logger.verbose("Retrying sync for $campaignType: ${syncState.error}")
                    // WorkManager runs the worker again with a higher runAttemptCount, and the cap
                    // above stops this after the maximum number of attempts.
                    Result.retry()
                }
                is SyncCancelled -> {
                    logger.verbose("Sync cancelled for $campaignType")
                    val data = buildErrorData(campaignType, "Sync cancelled")
                    // A cancelled sync finishes as success, but its data holds an error entry
                    // instead of diff-finished, initial-sync or sync-cycle.
                    Result.success(data)
                }
            }
        } catch (e: Exception) {
            val errorMessage = "Exception in SyncWorker/$campaignType: ${e.message}"
            LogFacade.logger.error("$errorMessage", e)
            // The exception is passed as the cause here, while the state-based failures pass null.
            reportError(campaignType, errorMessage, e)
            return Result.failure(buildErrorData(campaignType, errorMessage))
        }
    }

    /**
     * Wraps the campaign, the message and the optional cause in a MochaSdkException and tracks it
     * through the events SDK.
     */
    private fun reportError(campaignType: CampaignType, error: String, e: Exception?) {
        // Fails when the worker dependencies have not been injected yet
        syncConfiguration
        SdkUtils.getEventsSdk()
            .trackError(MochaSdkException("SyncWorker error for $campaignType: $error", e))
    }

    companion object {

        /**
         * sync-cycle gets a new random UUID on every call, so each successful run carries its own
         * id.
         */
        private fun buildSyncData(campaignType: CampaignType, diffFinished: Boolean, initialSync: Boolean): Data =
            Data.Builder()
                .putString("campaign-id", campaignType.value)
                .putBoolean("diff-finished", diffFinished)
                .putBoolean("initial-sync", initialSync)
                .putString("sync-cycle", UUID.randomUUID().toString())
                .build()

        /**
         * Error data holds only campaign-id and error, so readers find no diff-finished or
         * initial-sync key after a failure.
         */
        private fun buildErrorData(campaignType: CampaignType, error: String): Data =
            Data.Builder()
                .putString("campaign-id", campaignType.value)
                .putString("error", error)
                .build()
    }
}
