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
}
