/*
 * Single shared, non-cellular network type; toString gives "NoConnection".
 */
package app.network;

/** Network type: NoConnection. */
public final class NoConnection extends ThemeStateStore {
  public static final NoConnection INSTANCE = new NoConnection();

  private NoConnection() {
    super("NoConnection");
  }
}
