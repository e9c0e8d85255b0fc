/*
 * Sorts a cellular connection into one of the generation singletons. classify lets the display
 * override type decide first. For example, a raw LTE network shown with override NR_NSA counts as
 * FiveG, not FourG. Only when no listed override applies does it fall back to forNetworkType,
 * which maps the raw TelephonyManager constant.
 */
package app.network;

import android.os.Build;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

/** Maps the displayed network type to its mobile generation. */
public final class NetworkGenerations {
  private NetworkGenerations() {}

  public static StickerPacksViewModel classify(TelephonyDisplayInfo info) {
    // Override types are checked first: LTE_CA and LTE advanced pro count as 4G, both NR types
    // as 5G.
    switch (info.getOverrideNetworkType()) {
      case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_CA:
      case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_ADVANCED_PRO:
        return FourG.INSTANCE;
      case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA:
      case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED:
        return FiveG.INSTANCE;
      default:
        // This branch handles override NONE and any unlisted value; for example, raw UMTS with no
        // override gives ThreeG.
        return forNetworkType(info.getNetworkType());
    }
  }

  /**
   * Some matched network-type constants are deprecated, hence the suppressed warning.
   */
  @SuppressWarnings("deprecation")
  public static StickerPacksViewModel forNetworkType(int type) {
    switch (type) {
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_1xRTT:
      case TelephonyManager.NETWORK_TYPE_GSM:
        return TwoG.INSTANCE;
      case TelephonyManager.NETWORK_TYPE_IDEN:
        // IDEN counts as 2G only up to API 33.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU ? TwoG.INSTANCE : Cellular.INSTANCE;
      case TelephonyManager.NETWORK_TYPE_UMTS:
      case TelephonyManager.NETWORK_TYPE_EVDO_0:
      case TelephonyManager.NETWORK_TYPE_EVDO_A:
      case TelephonyManager.NETWORK_TYPE_HSDPA:
      case TelephonyManager.NETWORK_TYPE_HSUPA:
      case TelephonyManager.NETWORK_TYPE_HSPA:
      case TelephonyManager.NETWORK_TYPE_EVDO_B:
      case TelephonyManager.NETWORK_TYPE_EHRPD:
      case TelephonyManager.NETWORK_TYPE_HSPAP:
      case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
        return ThreeG.INSTANCE;
      case TelephonyManager.NETWORK_TYPE_LTE:
        return FourG.INSTANCE;
      case TelephonyManager.NETWORK_TYPE_NR:
        return FiveG.INSTANCE;
      // UNKNOWN, IWLAN and any unlisted constant land here, so every call returns a non-null
      // cellular type.
      default:
        return Cellular.INSTANCE;
    }
  }
}
