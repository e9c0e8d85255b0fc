/*
 * Sends one tracked event as a HEAD request built from the job's input data and records the
 * outcome in the events database. A 2xx response marks the event SUCCESS and ends the job, while a
 * non-2xx response or a thrown exception marks it PENDING again and asks WorkManager to retry.
 */
package com.qualeren.sdk.events.internal.track

import android.content.Context
import androidx.work.WorkerParameters
import com.qualeren.sdk.events.internal.data.EventStatus
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder
import com.qualeren.sdk.events.internal.data.PendingEvent
import com.qualeren.sdk.internal.framework.workers.RetryWorker
import di.events
import app.core.LogFacade

internal class TrackEventWorker(
    context: Context,
    params: WorkerParameters
) : RetryWorker(context, params) {

    lateinit var trackApi: TrackApi
    lateinit var proxy: EventsDatabaseHolder

    override fun performWork(): Result {
        val component = events
        trackApi = component.trackApiProvider.get()
        proxy = component.proxyProvider.get()

        val workInputData = inputData
        val params = WorkInputEncoder.toEncodedMap(workInputData) as Map<String, String>
        try {
            val isSuccessful = trackApi.trackEvent(params).execute().isSuccessful
            return if (isSuccessful) {
                updateStatus(EventStatus.SUCCESS)
                Result.success()
            } else {
                updateStatus(EventStatus.PENDING)
                Result.retry()
            }
        } catch (e: Exception) {
            LogFacade.error("Failed to track event", e)
        }
        // Reached only after an exception, which is logged and otherwise handled like a failed
        // response.
        updateStatus(EventStatus.PENDING)
        return Result.retry()
    }

    fun updateStatus(status: EventStatus) {
        // A missing @id yields 0, so the status write is skipped and only the returned Result
        // reflects the outcome.
        val id = inputData.getString("@id")?.toInt() ?: 0
        if (id > 0) {
            proxy.getDatabase().eventDao().updateStatus(PendingEvent(id, status))
        }
    }
}
