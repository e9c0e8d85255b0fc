/*
 * Runs one config sync as a WorkManager worker, blocks until it finishes and turns the outcome
 * into a work result. Its dependencies come from ComponentHolder.sync at the start of doWork. Only
 * SyncSuccess leads to success, and that result records whether a sync preference was missing
 * before the run. Every other state, and any exception, leads to failure with no retry.
 */
package com.qualeren.sdk.sync

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.core.LogFacade
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.internal.framework.data.CampaignType
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences

class SyncRefreshWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    private lateinit var preferences: FrameworkPreferences
    private lateinit var syncFactory: SyncFactory

    override fun doWork(): Result {
        val graph = ComponentHolder.sync
        preferences = graph.preferences
        syncFactory = graph.initializerProvider.get()
        LogFacade.logger.verbose("SyncRefreshWorker doWork")
        val campaignType = CampaignType.CONFIG
        // This is read before the sync runs, so it reports whether the client_config-sync
        // preference was absent when this run started.
        val isInitialSync = preferences.getSyncPreference("client_config-sync") == null
        val syncState: SyncState = try {
            // The third argument is FalseProvider.INSTANCE, while SyncWorker passes a lambda that
            // reads isStopped.
            syncFactory.createSync(campaignType, false, FalseProvider.INSTANCE).toSingle().blockingGet()
        } catch (e: Exception) {
            LogFacade.logger.error("Exception in SyncRefreshWorker", e)
            // An exception with no message still becomes a failed state, with the text "Unknown
            // error".
            SyncFailed(campaignType, e.message ?: "Unknown error")
        }
        LogFacade.logger.verbose("SyncRefreshWorker result=$syncState")
        return if (syncState is SyncSuccess) {
            val data = Data.Builder()
                .putBoolean("initial-sync", isInitialSync)
                .build()
            Result.success(data)
        } else {
            Result.failure()
        }
    }
}
