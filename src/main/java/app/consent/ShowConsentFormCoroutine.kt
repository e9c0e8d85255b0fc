/*
 * Loads the consent form for the activity through the SDK consent manager and logs success
 * verbosely or failure, with its throwable, as an error.
 */
package app.consent

import app.core.LogFacade
import com.calsara.keyboard.features.mainApp.MainAppActivity
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.ump.di.ConsentComponent

class ShowConsentFormCoroutine(
    private val activity: MainAppActivity,
) {

    /**
     * The result is used only for logging, so callers cannot tell whether the form appeared.
     */
    suspend operator fun invoke() {
        (MochaSdk.Adverts().umpInteractor as ConsentComponent).consentManager
            .loadConsentForm(activity)
            .onSuccess { LogFacade.logger.verbose("consent form shown") }
            .onFailure { LogFacade.logger.error("failed to show consent form", it) }
    }
}
