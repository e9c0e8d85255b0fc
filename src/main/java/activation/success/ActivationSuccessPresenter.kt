/*
 * Holds the logic behind the activation success screen: loading the learn-more link, reacting to
 * interstitial ad events and recording that the screen was shown. It relies on the fragment
 * assigning view and scope before use, and writes back into that fragment's binding and
 * permissionCallback. adWasShown links the ad event handler to the fragment's onResume, which
 * finishes the shown-screen step after an ad closes.
 */
package activation.success

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.analytics.ScreenEvent
import app.core.LogFacade
import app.core.safeLaunch
import app.flow.TextFormat
import app.onboarding.OnboardingPreferences
import app.onboarding.OnboardingNavigator
import com.qualeren.keyboard.R
import com.qualeren.keyboard.framework.activation.internal.ActivationActivity
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.adverts.AdLoadFailed
import com.qualeren.sdk.adverts.AdResult
import com.qualeren.sdk.ump.di.ConsentComponent
import kotlinx.coroutines.rx2.await

class ActivationSuccessPresenter(
    val analytics: Analytics,
    val navigator: OnboardingNavigator,
    val appForeground: AppForeground,
    val context: Context,
    val activity: ActivationActivity,
    val consentState: OnboardingPreferences,
    val repository: LearnMoreRepository,
    val analyticsHolder: AnalyticsComponentHolder
) {

    // Set once the interstitial has been shown; checked when the screen resumes.
    var adWasShown: Boolean = false

    var lastMessage: String? = null

    /**
     * Assigned by the fragment in onCreateView, so it follows the current view's lifecycle.
     */
    lateinit var scope: LifecycleCoroutineScope

    /**
     * Assigned by the fragment in onCreate; every method here reads it.
     */
    lateinit var view: ActivationSuccessFragment

    /**
     * Waits for the learn-more link; a blank value labels the button plain continue and makes it
     * finish the activity, while any other value labels it with the app name and makes it open
     * that value as a URI with ACTION_VIEW.
     */
    suspend fun updateTitle() {
        val source = repository.loadLearnMore()
        val message = source.await()
        val fragment = view
        fragment.binding.learnMoreButtonContinue.text = if (message.isBlank()) {
            fragment.getString(R.string.activation_success_continue)
        } else {
            fragment.getString(R.string.activation_success_continue_to, fragment.getString(R.string.app_name))
        }
        fragment.permissionCallback = if (message.isBlank()) {
            { fragment.requireActivity().finish() }
        } else {
            { fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(message))) }
        }
    }

    fun handleNimbusAdvertEvent(event: AdResult) {
        // Any ad event marks the ad as shown, so the next onResume releases it and records the
        // screen.
        adWasShown = true
        // A failed load (no fill) opens no ad screen, so no resume follows: the screen shows now.
        if (event is AdLoadFailed) {
            view.releaseAd()
            trackScreenShown()
            adWasShown = false
        }
    }

    /**
     * Shows the learn-more panel and dispatches ui_screen_shown right away; the consent refresh
     * runs in a coroutine on the view lifecycle scope and hides the ad frame only after it
     * returns, whether it succeeded or failed.
     */
    fun trackScreenShown() {
        val fragment = view
        fragment.viewLifecycleOwner.lifecycleScope.safeLaunch {
            val consentComponent = MochaSdk.Adverts().umpInteractor as ConsentComponent
            val result = consentComponent.consentManager.refreshConsent(fragment.requireActivity(), emptyList())
            if (result.isSuccess) {
                LogFacade.logger.verbose("refresh UMP success")
            }
            result.exceptionOrNull()?.let { error ->
                LogFacade.logger.wtf("refresh UMP failure", error)
            }
            fragment.presenter.view.binding.contentFrame.isVisible = false
        }

        view.binding.containerLearnMoreView.isVisible = true

        val shownEvent = TextFormat.newEvent(ScreenEvent.SCREEN, "screen", "ui_screen_shown", 0)
        shownEvent.put("name", ScreenEvent.SCREEN.name)
        // type is added only when the screen event defines one.
        ScreenEvent.SCREEN.type?.let { shownEvent.put("type", it) }
        analytics.dispatch(shownEvent, false)
    }

}
