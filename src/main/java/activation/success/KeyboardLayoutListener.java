/*
 * Reacts to global layout passes in one of two ways chosen by kind. Kind 0 reads the current
 * default input method for an ActivationSuccessPresenter. When that method differs from the one
 * last stored, it sends an analytics event naming the old and new methods and stores the new one.
 * Any other kind hands the pass to a GlobalLayoutTarget.
 */
package activation.success;

import app.telemetry.helpers.SdkUtils;

import android.content.Context;
import android.view.ViewTreeObserver;

import event.AnalyticsEvent;

import eventbuilder.AnalyticsEventBuilder;

import tracking.Analytics;

import viewtree.GlobalLayoutTarget;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // Selects which of the two layout reactions this listener performs
    public final int kind;
    public final Object target;

    public KeyboardLayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0: {
                ActivationSuccessPresenter presenter = (ActivationSuccessPresenter) this.target;
                Context context = presenter.context;
                String defaultInputMethodId = SdkUtils.getDefaultInputMethodId(context);
                // With no default id or a null lastMessage, no event is sent and nothing is
                // stored, so reporting only starts once lastMessage holds an id.
                if (defaultInputMethodId != null) {
                    String str = presenter.lastMessage;
                    if (str != null && !defaultInputMethodId.equals(str)) {
                        // The event name depends on whether the new default equals this app's
                        // package name: a match gives keyboard_switched_to_us, anything else gives
                        // keyboard_switched_to_other.
                        AnalyticsEvent anEvent = AnalyticsEventBuilder.create(0, defaultInputMethodId.equals(context.getPackageName()) ? "keyboard_switched_to_us" : "keyboard_switched_to_other", "from", str);
                        anEvent.put("to", defaultInputMethodId);
                        anEvent.put("reason", "onboarding");
                        ((Analytics) presenter.analytics).dispatch(anEvent, false);
                        presenter.lastMessage = defaultInputMethodId;
                    }
                }
                return;
            }
            default:
                ((GlobalLayoutTarget) this.target).handleGlobalLayout();
                return;
        }
    }
}
