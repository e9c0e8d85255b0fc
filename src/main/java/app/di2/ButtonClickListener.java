/*
 * Dispatches a tap to one of several static ClickActions methods chosen by an id fixed at
 * construction, passing the tapped view along. Ids 2 to 9 each map to a different method and any
 * id outside 0 to 9 goes to processClick; ids 0 and 1 call no ClickActions method, so they leave
 * the tap without any action.
 */
package app.di2;

import android.view.View;

import app.actions.ClickActions;

public final class ButtonClickListener implements View.OnClickListener {
   public final int component;

   public ButtonClickListener(int component) {
      this.component = component;
   }

   private final void noOp(View view) {
   }

   @Override
   public final void onClick(View view) {
      switch (this.component) {
         case 0:
            int marker = VoiceInputView.stateMarker;
            return;
         case 1:
            break;
         case 2:
            ClickActions.handleClick(view);
            break;
         case 3:
            ClickActions.dispatchClick(view);
            return;
         case 4:
            ClickActions.sendClick(view);
            return;
         case 5:
            ClickActions.consumeClick(view);
            return;
         case 6:
            ClickActions.routeClick(view);
            return;
         case 7:
            ClickActions.forwardClick(view);
            return;
         case 8:
            ClickActions.relayClick(view);
            return;
         case 9:
            ClickActions.passClick(view);
            return;
         default:
            ClickActions.processClick(view);
            return;
      }
   }
}
