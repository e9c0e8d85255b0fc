/*
 * Runs as a background job that prunes old successful events and turns the remaining pending
 * events into one tracking job per payload. It first takes the database holder, work manager
 * wrapper and Moshi from the events component and stores them in the lateinit fields, so those
 * fields are usable only after performWork has begun. Pending events are loaded with the current
 * time and grouped into buckets, and every bucket writes its payloads into one shared collector.
 * Each collected payload is then enqueued as a TrackEventWorker request.
 */
package com.qualeren.sdk.events.internal

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.qualeren.sdk.events.internal.data.EventStatus
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder
import com.qualeren.sdk.events.internal.track.BucketEventsCollector
import com.qualeren.sdk.events.internal.track.EventPayload
import com.qualeren.sdk.events.internal.track.GroupEventsIntoBuckets
import com.qualeren.sdk.events.internal.track.LoadPendingEvents
import com.qualeren.sdk.events.internal.track.TrackEventWorker
import com.qualeren.sdk.internal.SdkTime
import com.qualeren.sdk.internal.framework.workers.RetryWorker
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider
import com.squareup.moshi.Moshi
import di.events
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import java.util.concurrent.TimeUnit

internal class EventWorker(
    context: Context,
    params: WorkerParameters
) : RetryWorker(context, params) {

    lateinit var workerLauncher: WorkManagerProvider
    lateinit var proxy: EventsDatabaseHolder
    lateinit var moshi: Moshi

    override fun performWork(): Result {
        val component = events
        proxy = component.proxyProvider.get()
        workerLauncher = component.workerLauncher
        moshi = component.moshi

        // Remove successfully tracked events older than two days
        val cutoff = ZonedDateTime.now(SdkTime.zone).minusDays(2).toInstant().toEpochMilli()
        // minusDays counts calendar days in SdkTime.zone, so across a clock change the cutoff is
        // not exactly 48 hours back.
        proxy.getDatabase().eventDao().deleteByStatusBefore(EventStatus.SUCCESS, cutoff)

        val pendingEvents = LoadPendingEvents(proxy, System.currentTimeMillis())
        val buckets = GroupEventsIntoBuckets(pendingEvents)
        val collector = BucketEventsCollector(moshi)
        // Each bucket adds its tracking payloads to the collector
        for (bucket in buckets) {
            bucket.appendTo(collector)
        }
        // Each attribute value becomes a string entry; the @id entry, when present, is what
        // TrackEventWorker later reads to update that event's status.
        for (payload in collector.output as List<EventPayload>) {
            val inputData = Data.Builder()
                .apply { (payload.attributes as Map<String, String>).forEach { (key, value) -> putString(key, value) } }
                .build()
            // Exponential backoff starting at 6 minutes makes WorkManager wait roughly 6, 12, then
            // 24 minutes between retries, and the job runs only while the network is connected and
            // the battery is not low.
            val request = OneTimeWorkRequest.Builder(TrackEventWorker::class.java)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, Duration.ofMinutes(6).toMillis(), TimeUnit.MILLISECONDS)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .build()
                )
                .addTag("event")
                .setInputData(
                    Data.Builder()
                        .putAll(inputData)
                        .putInt("max-retries", 3)
                        .build()
                )
                .build()
            workerLauncher.workManager.enqueue(request)
        }
        return Result.success()
    }
}
