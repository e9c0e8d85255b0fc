/*
 * Filters, routes and schedules the delivery of SDK and custom events. trackEvent first checks the
 * client config's enabled flag, then checks the event name against a set computed from the
 * config's custom and disallowed lists minus the opt-outs. An allowed event goes to
 * customSdkEventHandler when one is set; otherwise it is pushed onto a PublishSubject whose
 * io-thread subscriber saves it and reports failures through trackError. initialise cancels legacy
 * unique work, records the install and first-run times once in preferences, and enqueues the
 * periodic EventWorker. Opt-outs are kept as a fixed base set plus an added set, and their union
 * is what the filter uses.
 */
package com.qualeren.sdk.events

import app.core.LogFacade

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.annotation.Keep
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkRequest
import org.threeten.bp.Duration

import com.qualeren.sdk.events.internal.EventWorker
import com.qualeren.sdk.events.internal.data.EventStore
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

@Keep
class MochaEventsSdk internal constructor(
  private val context: Context,
  private val preferences: FrameworkPreferences,
  private val clientConfigLoader: ClientConfigHolder,
  @JvmField val proxy: EventsDatabaseHolder,
  @JvmField val adapter: EventStore,
  private val workerLauncher: WorkManagerProvider,
) {

  companion object {
    /**
     * The unique work name startEventTracking enqueues under, so a later enqueue replaces the
     * existing worker instead of adding a second one.
     */
    const val EVENT_WORKER_UNIQUE_NAME = "event-worker"

    /**
     * The error handler of the event subject (its `{ }`): a failed insert is handled per event,
     * so the stream keeps no error state.
     */
    @JvmStatic
    fun dispatchEvent(error: Any?) {
    }
  }

  /**
   * When set, allowed events go to this handler and never reach the subject, so EventSaver does
   * not store them.
   */
  var customSdkEventHandler: Function1<Event, Unit>? = null

  /**
   * When set, replaces the default of tracking an SdkErrorEvent for each failure passed to
   * trackError.
   */
  var customSdkExceptionHandler: Function1<Throwable, Unit>? = null

  // Events go here when no customSdkEventHandler is set.
  private val logEventSubject = PublishSubject.create<Event>()
  /**
   * Each event is saved on an io thread. A thrown exception is logged and sent to trackError, so
   * one failed save does not end the subscription.
   */
  private val eventDisposable = logEventSubject
    .subscribeOn(Schedulers.io())
    .observeOn(Schedulers.io())
    .subscribe({ event ->
      try {
        EventSaver(this, 0).invoke(event)
      } catch (e: Exception) {
        LogFacade.warn("Failed to store event: ${event.event}")
        trackError(e)
      }
    }, { })

  /**
   * Install is checked before first run, so on a fresh start the install event is tracked first.
   */
  internal fun trackInitialEvents() {
    trackInstallEvent()
    trackFirstRunEvent()
  }

  /**
   * After disposal, events pushed onto the subject are no longer saved.
   */
  fun finalize() {
    eventDisposable.dispose()
  }

  /**
   * Lists all eight MochaEventType entries. The optOutEvents getter always adds this set.
   */
  private val baseOptOutEvents: Set<MochaEventType> = setOf(
    MochaEventType.SDK_AD_IMPRESSION,
    MochaEventType.SDK_DATABASE_UPGRADE,
    MochaEventType.SDK_ERROR,
    MochaEventType.SDK_FIRST_RUN,
    MochaEventType.SDK_INSTALL,
    MochaEventType.SDK_QUICKLINKS_SHOWN,
    MochaEventType.SDK_RESULTS_SHOWN,
    MochaEventType.SDK_SEARCH_PERFORMED,
  )

  private var additionalOptOutEvents: Set<MochaEventType> = emptySet()

  /**
   * Example: with custom {"purchase"} and disallowed {"purchase"}, "purchase" is removed. Because
   * optOutEvents always contains every MochaEventType, the result holds only custom names from the
   * config that are not disallowed.
   */
  private fun computeAllowedEvents(): Set<String> {
    val baseEvents = MochaEventType.values().map { it.event }.toSet()
    val allowedEventsFromConfig = clientConfigLoader.requireClientConfig().eventsConfig.custom.orEmpty()
    val deniedEventsFromConfig = clientConfigLoader.requireClientConfig().eventsConfig.disallowed.orEmpty()
    val optOutEvents = optOutEvents.map { it.event }.toSet()

    return baseEvents + allowedEventsFromConfig - (deniedEventsFromConfig + optOutEvents)
  }

  /**
   * Optionally allows an application to opt out of tracking events categories.
   *
   * @param events Set of an events categories that you wish to opt out of.
   */
  internal fun optOutOfTrackingEvents(events: Set<MochaEventType>) {
    // Replaces the earlier opt-outs instead of adding to them; the setter then strips out the base
    // entries.
    optOutEvents = baseOptOutEvents + events
  }

  private var optOutEvents: Set<MochaEventType>
    get() = baseOptOutEvents + additionalOptOutEvents
    set(value) {
      // Only the part not already in the base set is stored. The getter adds the base set back, so
      // base entries can never be removed.
      additionalOptOutEvents = value - baseOptOutEvents

      LogFacade.verbose("Updated opt-out events. Total events: ${optOutEvents.joinToString()}")
    }

  /**
   * Certain events should only ever be logged once. Track install and first run events, if they don't have
   * latest timestamps set.
   */
  private fun trackFirstRunEvent() {
    // First Run
    if (preferences.firstRunTime.get() == null) {
      // The time is stored before tracking, so the event is attempted only once, even when
      // trackEvent drops it.
      val firstRun = System.currentTimeMillis()
      preferences.firstRunTime.set(firstRun)
      trackEvent(SdkFirstRunEvent(UtcTimestamp(firstRun)))
    }
  }

  private fun trackInstallEvent() {
    if (preferences.installTime.get() == null) {
      // firstInstallTime is in epoch milliseconds, which matches what UtcTimestamp expects.
      val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
      val installDate = packageInfo.firstInstallTime
      preferences.installTime.set(installDate)
      trackEvent(SdkInstallEvent(UtcTimestamp(installDate)))
    }
  }

  /**
   * The start-up work that MochaSdk.start runs off the main thread, in this order: the legacy
   * workers are cancelled, the install and first-run events are tracked, then the 12-hourly
   * event worker is scheduled.
   */
  internal fun initialise() {
    cancelLegacyWork()
    trackInitialEvents()
    startEventTracking()
  }

  internal fun cancelLegacyWork() {
    listOf(
      "Event-Tracking",
      "UserActivity-Event",
      "com.qualeren.sdk.internal.framework.events.EventWorker",
      "com.qualeren.sdk.internal.repository.events.DailyEventWorker",
    ).forEach(workerLauncher.workManager::cancelUniqueWork)
  }

  internal fun startEventTracking() {
    // Runs every 12 hours with a one-hour exponential backoff. 3,600,000 ms lies within the 10 s
    // to 5 h clamp, so it passes unchanged.
    val interval = Duration.ofHours(12L)
    val backoffDelay = Duration.ofHours(1L)
    val builder = PeriodicWorkRequest.Builder(EventWorker::class.java, interval.toMillis(), TimeUnit.MILLISECONDS)
    builder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoffDelay.toMillis().coerceIn(10000L, 18000000L), TimeUnit.MILLISECONDS)
    builder.setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
    val inputValues = HashMap<String, Any?>()
    // Passed to the worker as input data under the key "max-retries".
    inputValues["max-retries"] = 2
    val inputData = Data.Builder().putAll(inputValues).build()
    builder.setInputData(inputData)
    // REPLACE swaps out any existing periodic work under EVENT_WORKER_UNIQUE_NAME, so repeated
    // calls leave a single schedule.
    when (val request: WorkRequest = builder.build()) {
      is PeriodicWorkRequest -> workerLauncher.workManager.enqueueUniquePeriodicWork(
        EVENT_WORKER_UNIQUE_NAME,
        ExistingPeriodicWorkPolicy.REPLACE,
        request,
      )
      is OneTimeWorkRequest -> workerLauncher.workManager.enqueueUniqueWork(EVENT_WORKER_UNIQUE_NAME, ExistingWorkPolicy.REPLACE, request)
    }
  }

  internal fun trackEvent(event: Event) {
    if (!clientConfigLoader.requireClientConfig().eventsConfig.enabled) {
      LogFacade.warn("Cannot log event: ${event.event} - event tracking is disabled.")
      return
    }

    // The set is recomputed on every call, so changes to the config and to opt-outs apply to the
    // next event.
    val allowedEvents = computeAllowedEvents()

    if (!allowedEvents.contains(event.event)) {
      LogFacade.info("Won't track disallowed event: ${event.event}")
      return
    }

    LogFacade.verbose("Track allowed event: ${event.event}")
    // The handler's Unit result is returned, which skips the subject.
    customSdkEventHandler?.apply { return invoke(event) }

    logEventSubject.onNext(event)
  }

  fun trackEvent(event: CustomEvent) {
    // The cast selects the internal Event overload; without it, this call would resolve to itself
    // and recurse.
    trackEvent(event as Event)
  }

  internal fun trackError(throwable: Throwable) {
    (customSdkExceptionHandler ?: { error: Throwable -> trackEvent(SdkErrorEvent(error)) }).invoke(throwable)
  }
}
