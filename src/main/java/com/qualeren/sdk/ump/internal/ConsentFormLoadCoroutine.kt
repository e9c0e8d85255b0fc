package com.qualeren.sdk.ump.internal

import android.app.Activity
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.suspendCoroutine

// The continuation is resumed by the form listener.
internal suspend fun UmpConsentManager.consentFormLoadCoroutine(activity: Activity) = suspendCoroutine<Unit> { continuation ->
    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentFormCallback(this, continuation))
}
