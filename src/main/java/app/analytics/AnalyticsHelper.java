package app.analytics;

import android.content.Context;
import com.qualeren.sdk.MochaSdkConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Installs the install_* properties once per install; Analytics hands itself over in its
 * constructor.
 */
public final class AnalyticsHelper {
  public final Context context;
  public final MochaSdkConfig monetizationConfig;
  public Analytics analytics;

  public AnalyticsHelper(Context context, MochaSdkConfig monetizationConfig) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(monetizationConfig, "monetizationConfig");
    this.context = context;
    this.monetizationConfig = monetizationConfig;
  }

  /** Stores the provider's value under key unless a value is stored already. */
  public final void setPropertyIfAbsent(String key, Function0 valueProvider) {
    Analytics tracker = this.analytics;
    if (tracker == null) {
      Intrinsics.throwUninitializedPropertyAccessException("analytics");
      throw null;
    }
    if (tracker.getProperty(key) == null) {
      tracker.setProperty(key, (String) valueProvider.invoke());
    }
  }
}
