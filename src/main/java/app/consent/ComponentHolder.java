package app.consent;

import app.ui.SwitchActionListener;

import app.ui3.SwitchAction;

public final class ComponentHolder implements SwitchActionListener {
    /**
     * Static, so the latest switch action from any caller replaces the previous one.
     */
    public static SwitchAction component;
    public static final ComponentHolder instance = new ComponentHolder();

    @Override // app.ui.SwitchActionListener
    public final void onSwitchAction(SwitchAction switchAction) {
        component = switchAction;
    }
}
