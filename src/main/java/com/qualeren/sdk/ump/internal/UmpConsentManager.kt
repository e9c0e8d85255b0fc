/*
 * Coordinates consent work for an Activity: each suspend method runs one consent step inside
 * runSuspendCatching and hands back a Result<Unit>. Two boolean StateFlows start false, and
 * extension functions in this package set them back to false. consentFlag also has a read-only
 * view.
 */
package com.qualeren.sdk.ump.internal

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import util.runSuspendCatching

internal class UmpConsentManager {

    /**
     * MainScope runs launched work on the main dispatcher under a SupervisorJob.
     */
    val scope: CoroutineScope = MainScope()
    val consentFlag: MutableStateFlow<Boolean> =
        MutableStateFlow(false)
    val resetFlag: MutableStateFlow<Boolean> =
        MutableStateFlow(false)
    val consentFlagState: StateFlow<Boolean> = consentFlag.asStateFlow()

    suspend fun refreshConsent(activity: Activity, purposeConsents: List<Int?>): Result<Unit> =
        runSuspendCatching { consentRefreshCoroutine(activity, purposeConsents) }

    suspend fun loadConsentForm(activity: Activity): Result<Unit> =
        runSuspendCatching { consentFormLoadCoroutine(activity) }

    /** Shows the form where the user changes the consent choices (the privacy options). */
    suspend fun showPrivacyOptionsForm(activity: Activity): Result<Unit> =
        runSuspendCatching {
            // The coroutine stays suspended until the continuation given to ConsentFormCallback is
            // resumed.
            kotlin.coroutines.suspendCoroutine<Unit> { continuation ->
                com.google.android.ump.UserMessagingPlatform.showPrivacyOptionsForm(activity, ConsentFormCallback(this, continuation))
            }
        }

}
