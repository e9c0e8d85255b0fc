/*
 * Logs a debug message and resumes at once, so the call returns Unit without waiting on any
 * callback.
 */
package com.qualeren.sdk.ump.internal

import app.core.LogFacade
import android.app.Activity
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun UmpConsentManager.consentRefreshCoroutine(activity: Activity, purposeConsents: List<Int?>): Unit =
    suspendCoroutine { continuation ->
        LogFacade.debug("refresh started")
        continuation.resume(Unit)
    }
