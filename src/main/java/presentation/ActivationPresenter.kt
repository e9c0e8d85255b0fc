package presentation

import app.onboarding.OnboardingNavigator
import app.onboarding.OnboardingPreferences
import app.onboarding.OnboardingStep
import startup.ActivationConfig

/** The activation flow's presenter: picks the step that comes next from what is done so far. */
class ActivationPresenter {
    lateinit var navigator: OnboardingNavigator

    /**
     * The benefits carousel follows the splash; its button comes back here. Data collection is
     * asked once; then the keyboard is added (enabled) and chosen; with both done the flow ends on
     * its success step.
     */
    fun showNextStep() {
        val preferences = OnboardingPreferences(navigator.activity)
        val keyboard = ActivationConfig.getInstance()
        when {
            navigator.currentStep() == OnboardingStep.SPLASH -> navigator.showBenefits()
            !preferences.isDataCollectionAsked() -> navigator.showCollectData()
            !keyboard.isKeyboardEnabled() -> navigator.showAddKeyboard()
            !keyboard.isKeyboardSelected() -> navigator.showSwitchKeyboard()
            else -> navigator.showSuccess()
        }
    }
}
