package upgrade

/** The remove-ads state that UpgradeSdk reports to the keyboard. */
sealed class UpgradeState

/** Ads are off for now. */
object AdFreeState : UpgradeState()

/** Ads show; the upgrade (remove ads) offer applies. */
object UpgradeRequiredState : UpgradeState()
