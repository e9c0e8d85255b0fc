package com.qualeren.sdk.ump.internal

import android.app.Activity
import com.google.android.gms.internal.consent_sdk.zza
import kotlin.coroutines.suspendCoroutine

// The continuation is resumed by the form listener.
internal suspend fun UmpConsentManager.consentFormLoadCoroutine(activity: Activity) = suspendCoroutine<Unit> { continuation ->
    zza.zza(activity).zzc().zze(activity, ConsentFormListener(this, continuation))
}
