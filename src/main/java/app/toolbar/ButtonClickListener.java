/*
 * Routes a tap on a toolbar button to one of three behaviours chosen by kind. Kinds 0 and 1 send
 * analytics events through the component in ComponentHolder and then report the press to the
 * owning ToolbarButtonsView through onButtonPressed. Any other kind skips analytics and runs the
 * owner's onKeyboardButtonClick instead. Every branch ends by passing the button to the owner's
 * optional onAnyButtonClicked callback, so that callback always runs after the branch's own work.
 */
package app.toolbar;

import android.view.View;

import app.analytics.Analytics;
import app.tracking.AnalyticsEvent;
import app.analytics.ScreenEvent;
import app.di3.BrowserComponentDependencies;
import app.di3.ComponentHolder;
import app.keyboard.core.ButtonBase;
import reporting.ButtonEvents;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    // Selects which of the toolbar button behaviours this listener performs.
    public final int kind;

    public final ToolbarButtonsView owner;

    public final ButtonBase button;

    /**
     * Fixes kind at 2, which onClick handles in its default branch.
     */
    public ButtonClickListener(ToolbarButtonsView owner, ButtonBase button) {
        this.kind = 2;
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
        case 0:
            ButtonBase button = this.button;
            Intrinsics.checkNotNullParameter(button, "$button");
            String title = button.title;
            // Analytics run only for titled buttons, and the component is looked up only here, so
            // a missing component throws only when the button has a title; untitled buttons still
            // reach onButtonPressed.
            if (title != null) {
                BrowserComponentDependencies component = ComponentHolder.instance;
                if (component != null) {
                    Analytics analytics = component.getAnalytics();
                    AnalyticsEvent event = ButtonEvents.buttonTappedEvent(title, ScreenEvent.TOOLBAR, button.subtitle);
                    ((app.analytics.Analytics) analytics).dispatch(event, false);
                } else {
                    // Reached when no component is installed; the call throws, so the press is
                    // never reported.
                    Intrinsics.throwUninitializedPropertyAccessException("component");
                    throw null;
                }
            }

            var thisView = this.owner;
            thisView.onButtonPressed(button);
            // Only this branch refreshes the expand button after the press.
            thisView.updateExpandButtonState();
            Function1 onAnyButtonClicked = thisView.onAnyButtonClicked;
            if (onAnyButtonClicked != null) {
                onAnyButtonClicked.invoke(button);
            }
            break;
        case 1:
            button = this.button;
            Intrinsics.checkNotNullParameter(button, "$button");
            // Unlike kind 0, the component must exist even for an untitled button, or the click
            // throws before onButtonPressed.
            BrowserComponentDependencies component2 = ComponentHolder.instance;
            if (component2 != null) {
                Analytics analytics2 = component2.getAnalytics();
                String title2 = button.title;
                if (title2 != null) {
                    // Two events go out in order: this named event carrying the title, then the
                    // same tapped event that kind 0 sends.
                    AnalyticsEvent event2 = new AnalyticsEvent("bli_return_button", 0).putString("name", title2);
                    app.analytics.Analytics impl = (app.analytics.Analytics) analytics2;
                    impl.dispatch(event2, false);
                    AnalyticsEvent event3 = ButtonEvents.buttonTappedEvent(title2, ScreenEvent.TOOLBAR, button.subtitle);
                    impl.dispatch(event3, false);
                }
                thisView = this.owner;
                thisView.onButtonPressed(button);
                Function1 onAnyButtonClicked2 = thisView.onAnyButtonClicked;
                if (onAnyButtonClicked2 != null) {
                    onAnyButtonClicked2.invoke(button);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("component");
                throw null;
            }
            break;
        default:
            thisView = this.owner;
            Intrinsics.checkNotNullParameter(thisView, "this$0");
            button = this.button;
            Intrinsics.checkNotNullParameter(button, "$button");
            // No analytics and no onButtonPressed here; only the owner's keyboard callback and
            // then the shared callback run.
            thisView.onKeyboardButtonClick.invoke();
            Function1 onAnyButtonClicked3 = thisView.onAnyButtonClicked;
            if (onAnyButtonClicked3 != null) {
                onAnyButtonClicked3.invoke(button);
            }
            break;
        }
    }

    /**
     * Lets the caller pick the branch; note that the argument order differs from the two-argument
     * constructor.
     */
    public ButtonClickListener(ButtonBase button, ToolbarButtonsView owner, int kind) {
        this.kind = kind;
        this.button = button;
        this.owner = owner;
    }
}
