/*
 * Single shared, non-cellular network type; toString gives "Wifi".
 */
package app.network;

/** Network type: Wifi. */
public final class Wifi extends ThemeStateStore {
  public static final Wifi INSTANCE = new Wifi();

  private Wifi() {
    super("Wifi");
  }
}
