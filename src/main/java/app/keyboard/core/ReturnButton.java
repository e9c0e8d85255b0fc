/*
 * A button that runs a fixed action and starts non-clickable. Every change notification first
 * checks that no notification count and no back button are set, and throws IllegalStateException
 * otherwise.
 */
package app.keyboard.core;

import kotlin.jvm.functions.Function0;

public final class ReturnButton extends ButtonBase {
  public final Function0 actionCallback;

  public ReturnButton(Function0 actionCallback) {
    this.actionCallback = actionCallback;
    this.clickable = false;
  }

  public static void requireCondition(String msg, boolean condition) {
    if (!condition) {
      // Example message: ReturnButton (ReturnButton) shouldn't have notifications.
      String str = "ReturnButton (" + ReturnButton.class.getSimpleName() + ") " + msg;
      throw new IllegalStateException(str.toString());
    }
  }

  @Override
  public void onAction() {
    this.actionCallback.invoke();
  }

  @Override
  public final void notifyChanged() {
    requireCondition("shouldn't have notifications", notificationCount == 0);
    requireCondition("shouldn't have back button", !hasBackButton);
    super.notifyChanged();
  }
}
