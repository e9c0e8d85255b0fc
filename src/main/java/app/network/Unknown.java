/*
 * Single shared, non-cellular network type; toString gives "Unknown".
 */
package app.network;

/** Network type: Unknown. */
public final class Unknown extends ThemeStateStore {
  public static final Unknown INSTANCE = new Unknown();

  private Unknown() {
    super("Unknown");
  }
}
