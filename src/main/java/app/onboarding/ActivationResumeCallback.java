package app.onboarding;

/** What ActivationActivity tells ActivationCallbackHolder's callback when it resumes. */
public interface ActivationResumeCallback {
    void onResumed();
}
