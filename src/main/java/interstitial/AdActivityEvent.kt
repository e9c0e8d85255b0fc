// What the fullscreen ad's view model tells its activity: FINISH closes the activity.
package interstitial

enum class AdActivityEvent {
    FINISH,
}
