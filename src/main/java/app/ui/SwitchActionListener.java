package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Hears of a pending switch action: one to run when the main app comes back (its onResume). */
public interface SwitchActionListener {
    void onSwitchAction(Function0<Unit> switchAction);
}
