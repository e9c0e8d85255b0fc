/*
 * Single shared, non-cellular network type; toString gives "Bluetooth".
 */
package app.network;

/** Network type: Bluetooth. */
public final class Bluetooth extends ThemeStateStore {
  public static final Bluetooth INSTANCE = new Bluetooth();

  private Bluetooth() {
    super("Bluetooth");
  }
}
