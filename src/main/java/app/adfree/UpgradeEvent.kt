// What the upgrade sheet's view model sends on its events flow: Signal, before the campaign link
// opens (or on its own), which the sheet's loader collects.
package app.adfree

sealed interface UpgradeEvent {
    object Signal : UpgradeEvent
}
