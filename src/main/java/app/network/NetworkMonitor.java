/*
 * Monitor contract that adds nothing beyond NetworkInfo's two methods.
 */
package app.network;

public interface NetworkMonitor extends NetworkInfo {
}
