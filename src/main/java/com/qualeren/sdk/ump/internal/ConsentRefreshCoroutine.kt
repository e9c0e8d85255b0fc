package com.qualeren.sdk.ump.internal

import F9.n_2
import android.app.Activity
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun UmpConsentManager.consentRefreshCoroutine(activity: Activity, purposeConsents: List<Int?>): Unit =
    suspendCoroutine { continuation ->
        n_2.a.d("refresh started")
        // Resumes right after logging, so callers never wait on this step.
        continuation.resume(Unit)
    }
