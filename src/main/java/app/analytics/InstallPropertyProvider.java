/*
 * Computes one install property value on demand, chosen by kind, where any kind other than 0 gives
 * the appearance; as AnalyticsHelper.setPropertyIfAbsent's provider, it runs only while that
 * property is unset.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 gives the app's version name (install_version), kind 1 the UI appearance, "dark" or
 * "light" (install_ui_appearance).
 */
public final class InstallPropertyProvider extends Lambda<String> implements Function0<String> {
  public final AnalyticsHelper installer;
  public final int kind;

  public InstallPropertyProvider(AnalyticsHelper installer, int kind) {
    super(0);
    this.installer = installer;
    this.kind = kind;
  }

  @Override
  public String invoke() {
    Context context = installer.context;
    if (kind == 0) {
      try {
        String version =
            context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        return version == null ? "" : version;
      } catch (PackageManager.NameNotFoundException e) {
        return "";
      }
    }
    // Only the night bits of uiMode count; anything but UI_MODE_NIGHT_YES, undefined included,
    // reads as light.
    int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return night == Configuration.UI_MODE_NIGHT_YES ? "dark" : "light";
  }
}
