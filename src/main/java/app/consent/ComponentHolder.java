/*
 * Single shared listener that keeps the latest switch action in a static field; each call replaces
 * the previous action and nothing here clears it.
 */
package app.consent;

import app.ui.SwitchActionListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComponentHolder implements SwitchActionListener {
    public static Function0<Unit> component;
    public static final ComponentHolder instance = new ComponentHolder();

    @Override // app.ui.SwitchActionListener
    public final void onSwitchAction(Function0<Unit> switchAction) {
        component = switchAction;
    }
}
