package app.onboarding;

/** The activation flow's steps, as OnboardingNavigator reads them off the top fragment. */
public enum OnboardingStep {
    NONE,
    SPLASH,
    BENEFITS,
    COLLECT_DATA,
    ADD_KEYBOARD,
    SWITCH_KEYBOARD,
    SUCCESS
}
