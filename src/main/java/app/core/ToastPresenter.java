package app.core;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;
import kotlin.jvm.internal.Intrinsics;

public final class ToastPresenter {
  /**
   * Null until assigned; the only field that can change after construction.
   */
  public Toast toast;
  public final Context context;
  public final Handler handler;

  public ToastPresenter(Context context, Handler handler) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(handler, "handler");
    this.context = context;
    this.handler = handler;
  }

  /**
   * The job that shows text as a long toast, replacing the one on screen (what PostRunnable kind 3
   * does; that merged class stays out of the build).
   */
  public Runnable showRunnable(String text) {
    Intrinsics.checkNotNullParameter(text, "text");
    return () -> {
      Toast current = this.toast;
      if (current != null) {
        current.cancel();
      }
      Toast shown = Toast.makeText(this.context, text, Toast.LENGTH_LONG);
      shown.show();
      this.toast = shown;
    };
  }
}
