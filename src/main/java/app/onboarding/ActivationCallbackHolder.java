package app.onboarding;

import ui.ActivationCallbackSetter;

import app.ui3.SwitchAction;

/**
 * The callback is a single static field, so the last call to setCallback wins for the whole
 * process.
 */
public final class ActivationCallbackHolder implements ActivationCallbackSetter {
    public static final ActivationCallbackHolder INSTANCE = new ActivationCallbackHolder();
    public static SwitchAction callback;

    @Override
    public final void setCallback(SwitchAction switchAction) {
        callback = switchAction;
    }
}
