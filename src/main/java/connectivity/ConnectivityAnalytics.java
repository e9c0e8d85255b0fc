package connectivity;

/**
 * Reports the device's connectivity (carrier and network type) to analytics.
 */
public interface ConnectivityAnalytics {
  void reportCarrier(String operatorName, String networkType);
}
