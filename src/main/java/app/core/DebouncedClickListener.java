/*
 * A click listener that runs its action at most once per 500 ms of uptime, dropping clicks in
 * between.
 */
package app.core;

import android.os.SystemClock;
import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DebouncedClickListener implements View.OnClickListener {
  public final Lambda action;
  public long lastClickTime;

  public DebouncedClickListener(Function0 action) {
    this.action = (Lambda)action;
  }

  // Ignores clicks within 500 ms of the last handled one.
  @Override
  public void onClick(View view) {
    Intrinsics.checkNotNullParameter(view, "v");
    long now = SystemClock.uptimeMillis();
    // lastClickTime starts at 0; clicks at uptime 1000 and 1400 run the action once, and one at
    // 1501 runs it again.
    if (now - this.lastClickTime <= 500L) {
      return;
    } else {
      this.lastClickTime = now;
      ((Function0)this.action).invoke();
    }
  }
}
