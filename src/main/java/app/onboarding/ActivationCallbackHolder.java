/*
 * Holds one static callback slot that any code can assign through the singleton and read directly.
 */
package app.onboarding;


public final class ActivationCallbackHolder {
    public static final ActivationCallbackHolder INSTANCE = new ActivationCallbackHolder();
    public static ActivationResumeCallback callback;

    public final void setCallback(ActivationResumeCallback switchAction) {
        callback = switchAction;
    }
}
