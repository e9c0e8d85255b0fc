package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

/**
 * The default events sender: keeps its own preferences (the app_first_launch flag) and names
 * browsers by their package.
 */
public final class BrowserPackageMapper {
  public final Context context;
  public final SharedPreferences prefs;

  public BrowserPackageMapper(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
    this.prefs = context.getSharedPreferences("DefaultEventsSender", Context.MODE_PRIVATE);
  }

  /** A short browser name for well-known packages; any other package is returned as it is. */
  public static String mapPackageName(String packageName) {
    switch (packageName) {
      case "com.android.chrome":
        return "chrome";
      case "org.mozilla.firefox":
        return "firefox";
      case "com.sec.android.app.sbrowser":
        return "samsung";
      case "com.opera.browser":
      case "com.opera.mini.native":
        return "opera";
      case "com.microsoft.emmx":
        return "edge";
      case "com.brave.browser":
        return "brave";
      case "com.duckduckgo.mobile.android":
        return "duckduckgo";
      default:
        return packageName;
    }
  }
}
