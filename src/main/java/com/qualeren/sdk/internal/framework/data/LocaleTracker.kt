/*
 * Reports device locale changes and builds a language_COUNTRY tag. The receiver registered in init
 * pushes Unit into localeChanges on each locale-changed broadcast, so subscribers learn only that
 * a change happened and must read localeTag again to get the new value.
 */
package com.qualeren.sdk.internal.framework.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import com.qualeren.sdk.internal.ImageUrlUtils
import io.reactivex.subjects.PublishSubject
import java.util.Locale

internal class LocaleTracker(
    private val context: Context,
    @JvmField val preferences: FrameworkPreferences
) {

    /**
     * A PublishSubject replays nothing, so only subscribers already attached when the broadcast
     * arrives see that change.
     */
    val localeChanges: PublishSubject<Any> = PublishSubject.create()
    private val storedRegion: String? = preferences.userLocale.get()

    init {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
              localeChanges.onNext(Unit)
            }
        }
        context.registerReceiver(receiver,
            IntentFilter(Intent.ACTION_LOCALE_CHANGED))
    }

    private val simCountry: String?
        get() {
            val telMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountry = telMgr.simCountryIso
            // An empty SIM country is treated like a missing one, which makes localeTag fall back
            // to the default locale's country.
            return if ((simCountry != null) && (simCountry.isNotEmpty())) simCountry else
              null
        }

    val localeTag: String
        get() {
            val simCountry: String? = simCountry
            val imageLocale = ImageUrlUtils.getDefaultLocale()
            val localeString: String
            if (simCountry != null) {
                // With language "en" and SIM country "gb" this gives "en_GB"; with no SIM country,
                // a default locale of en-US gives "en_US".
                localeString = "${imageLocale.language}_${simCountry.uppercase(Locale.US)}"
            } else {
                localeString = "${imageLocale.language}_${imageLocale.country}"
            }
            return localeString
        }
}
