package com.calsara.keyboard.features.mainApp.notifications

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.core.LogFacade
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.SyncStatus
import startup.ActivationConfig

/**
 * Queues the new-content check (ContentUpdatesWorker, unique work "Content-Updates-Worker", kept
 * while one is queued) each time the SDK's sync status shows vibes and keyboard themes fully
 * synced while the keyboard is activated.
 */
object ContentUpdatesScheduler {
    const val WORK_NAME = "Content-Updates-Worker"

    /** Follows the SDK's sync status from the main thread for the life of the process. */
    @JvmStatic
    fun follow(context: Context) {
        val app = context.applicationContext
        Handler(Looper.getMainLooper()).post {
            MochaSdk.syncStatusLiveData().observeForever { status -> onSyncStatus(app, status) }
        }
    }

    @JvmStatic
    fun onSyncStatus(context: Context, status: SyncStatus) {
        val active = ActivationConfig.getInstance().isActivated()
        LogFacade.logger.debug("is keyboard active? $active")
        LogFacade.logger.debug("content finished syncing? " + (status.vibes.isFullySynced && status.keyboardThemes.isFullySynced))
        if (active && status.vibes.isFullySynced && status.keyboardThemes.isFullySynced) {
            LogFacade.logger.info("queueing worker to show notification")
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME, ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(ContentUpdatesWorker::class.java),
            )
        }
    }
}
