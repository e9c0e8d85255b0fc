/*
 * Forwards every privacy-options event from the SDK consent component into a SyncEventHandler
 * built from the activity and the argument 2.
 */
package app.consent

import app.startup.SyncEventHandler
import com.calsara.keyboard.features.mainApp.MainAppActivity
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.ump.di.ConsentComponent

class PrivacyOptionsCoroutine(
    private val activity: MainAppActivity,
) {

    /**
     * A ClassCastException escapes here if the UMP interactor is not a ConsentComponent.
     */
    suspend operator fun invoke() {
        // Collects the shared flow; this never returns normally.
        (MochaSdk.Adverts().getUmpInteractor() as ConsentComponent).privacyOptions.events
            .collect(SyncEventHandler(activity, 2))
    }
}
