/*
 * Handles clicks for a ClipboardView, with the action number given at construction deciding which
 * owner callback runs.
 */
package app.toolbar;

import android.view.View;

import app.di3.BrowserComponentDependencies;
import app.di3.ComponentHolder;

import app.analytics.Analytics;

import app.tracking.AnalyticsEvent;
import app.analytics.ScreenEvent;

import reporting.ButtonEvents;

public final class ToolbarClickListener implements View.OnClickListener {

   public final int action;
   public final ClipboardView owner;

   public ToolbarClickListener(ClipboardView owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      // Action 0 closes the clipboard view; any other value first sends a clipboard button-tap
      // event for the clipboard screen, then runs onClipboardClicked.
      switch (this.action) {
         case 0: {
            ClipboardView clipboardView = this.owner;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clipboardView, "this$0");
            clipboardView.onClipboardViewClosed.invoke();
            return;
         }
         default: {
            BrowserComponentDependencies component = ComponentHolder.instance;
            if (component == null) {
               // An unset component holder fails here, before any event is sent or callback runs.
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("component");
               throw null;
            }

            Analytics tracker = component.getAnalytics();
            AnalyticsEvent event = ButtonEvents.buttonTappedEvent("clipboard", ScreenEvent.CLIPBOARD);
            ((Analytics) tracker).dispatch(event, false);
            this.owner.onClipboardClicked.invoke();
            return;
         }
      }

   }
}
