/*
 * Single shared, non-cellular network type; toString gives "Ethernet".
 */
package app.network;

/** Network type: Ethernet. */
public final class Ethernet extends ThemeStateStore {
  public static final Ethernet INSTANCE = new Ethernet();

  private Ethernet() {
    super("Ethernet");
  }
}
