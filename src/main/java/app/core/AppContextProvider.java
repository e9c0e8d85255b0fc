/*
 * Holds a non-null Context together with a Factory; the constructor rejects a null context but
 * accepts a null provider.
 */
package app.core;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class AppContextProvider {
  public final dagger.internal.Factory provider;
  public final Context context;

  public AppContextProvider(Context context, dagger.internal.Factory provider) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
    this.provider = provider;
  }
}
