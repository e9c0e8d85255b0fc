/*
 * Shared cellular type of unknown generation; NetworkGenerations' fallback.
 */
package app.network;

/** Network type: Cellular. */
public final class Cellular extends StickerPacksViewModel {
  public static final Cellular INSTANCE = new Cellular();

  private Cellular() {
    super("Cellular");
  }
}
