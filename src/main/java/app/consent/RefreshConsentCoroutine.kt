/*
 * Asks the consent manager behind the SDK's UMP interactor to refresh consent for the activity,
 * then logs success verbosely or failure as an error.
 */
package app.consent

import app.core.LogFacade
import com.calsara.keyboard.features.mainApp.MainAppActivity
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.ump.di.ConsentComponent

class RefreshConsentCoroutine(
    private val activity: MainAppActivity,
) {

    /**
     * An empty list goes in as the second argument; callers get no result, so a failure shows only
     * in the log.
     */
    suspend operator fun invoke() {
        (MochaSdk.Adverts().umpInteractor as ConsentComponent).consentManager
            .refreshConsent(activity, emptyList())
            .onSuccess { LogFacade.logger.verbose("refresh UMP success") }
            .onFailure { LogFacade.logger.error("refresh UMP failure", it) }
    }
}
