package app.core;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class AppContextProvider {
  public final Wa.d_2 provider;
  public final Context context;

  /**
   * Rejects a null context; provider is stored without a null check.
   */
  public AppContextProvider(Context context, Wa.d_2 provider) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
    this.provider = provider;
  }
}
