/*
 * Provides one dependency per call, picked by the integer kind and built from module.value, which
 * each branch casts to the type it needs. Nothing is cached, so every get() either constructs a
 * new object or asks the system again. If module.value does not hold the type the chosen branch
 * expects, the cast throws ClassCastException.
 */
package app.di2

import android.content.Context
import android.net.ConnectivityManager
import android.speech.SpeechRecognizer
import android.telephony.TelephonyManager
import app.adfree.AdsPreferences
import app.analytics.Analytics
import app.inject.DelegateFactory
import app.inject.Provider
import app.keyboard.core.ActivationConfig
import app.keyboard.core.Editor
import app.keyboard.press.EditorBinding
import app.onboarding.OnboardingNavigator
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.framework.activation.internal.ActivationActivity
import com.qualeren.sdk.content.MochaContentSdk
import com.qualeren.sdk.internal.NetworkDefaults
import com.qualeren.sdk.internal.framework.data.EventSubjectHolder
import com.qualeren.sdk.internal.framework.database.stemming.SnowballStemmerSelector
import com.qualeren.sdk.internal.repository.conversations.ConversationCache
import com.qualeren.sdk.internal.repository.qa.QaDumpRegistrar

class DependencyFactory(val module: DelegateFactory, val kind: Int) : Provider {

    // The first argument is not used.
    constructor(ignored: Any?, module: DelegateFactory, kind: Int) : this(module, kind)

    /**
     * Kinds 0 to 11 each pick a listed branch. Any other value, such as 12 or -1, falls into the
     * else branch and builds AdsPreferences.
     */
    override fun get(): Any = when (kind) {
        0 -> InputLengthTracker(module.value as Analytics)
        1 -> EditorBinding(module.value as Editor, 13)
        2 -> SpeechRecognizer.createSpeechRecognizer(module.value as Context)
        3 -> (module.value as MochaIME).requireEditor()
        4 -> MochaContentSdk(module.value as EventSubjectHolder)
        5 -> ConversationCache(module.value as NetworkDefaults)
        6 -> QaDumpRegistrar(module.value as Context)
        7 -> SnowballStemmerSelector(module.value as Context)
        8 -> OnboardingNavigator(module.value as ActivationActivity, ActivationConfig.DEFAULT)
        // The cast is to a non-null type, so a null return from getSystemService would throw
        // instead of yielding null.
        9 -> (module.value as Context).getSystemService("connectivity") as ConnectivityManager
        10 -> (module.value as Context).getSystemService("phone") as TelephonyManager
        // Mode 0 is Context.MODE_PRIVATE.
        11 -> (module.value as Context).getSharedPreferences("fix_with_ai_prefs", 0)
        else -> AdsPreferences(module.value as Context)
    }

    companion object {
        @JvmStatic
        fun MochaIME.requireEditor(): Editor {
            // Fetches the editor and passes it to that call before returning the same object
            // unchanged.
            val binding = getEditor()
            com.bumptech.glide.c_2.l(binding)
            return binding
        }
    }
}
