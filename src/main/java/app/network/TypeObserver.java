/*
 * Receives each distinct network type that the monitor publishes.
 */
package app.network;

public interface TypeObserver {

    void onNetworkTypeChanged(ThemeStateStore networkType);
}
