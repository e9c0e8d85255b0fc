package onboarding

import common.TagLogger

/** The log of the keyboard's onboarding overlays. */
object OnboardingLog {
    @JvmField
    val logger = TagLogger("KeyboardOnboarding")
}
