package app.telemetry.helpers;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import java.util.ArrayList;
import java.util.List;

/** What the system knows of the device's keyboards. */
public final class SdkUtils {
  private SdkUtils() {}

  /** Ids of the enabled input methods, in the system's order. */
  public static List<String> getEnabledInputMethodIds(Context context) {
    List<String> ids = new ArrayList<>();
    InputMethodManager manager =
        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (manager != null) {
      for (InputMethodInfo info : manager.getEnabledInputMethodList()) {
        ids.add(info.getId());
      }
    }
    return ids;
  }

  /**
   * The SDK's events sdk (MochaSdk.Events() without the start check), for the SDK's own code:
   * the memoised one of the events component that MochaSdk.start stored.
   */
  public static com.qualeren.sdk.events.MochaEventsSdk getEventsSdk() {
    return (com.qualeren.sdk.events.MochaEventsSdk) di.EventsKt.getEvents().eventsSdk.get();
  }

  /** A layout inflater for the context's own theme. */
  public static android.view.LayoutInflater getThemedLayoutInflater(Context context) {
    return app.util.ContextExtKt.getThemedLayoutInflater(context);
  }

  /** True when the device's active network can reach the internet. */
  public static boolean isNetworkConnected(Context context) {
    return new app.network.NetworkObserver(context, null).isConnected();
  }

  /** The id of the default keyboard, or null when none is set. */
  public static String getDefaultInputMethodId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
  }

  /** Whether the screen is upright now. */
  public static boolean isPortrait(Context context) {
    return app.util.ContextExtKt.isPortrait(context);
  }
}
