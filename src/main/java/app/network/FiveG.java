/*
 * Shared fifth-generation cellular type, returned for NR and NR override types.
 */
package app.network;

/** Network type: FiveG. */
public final class FiveG extends StickerPacksViewModel {
  public static final FiveG INSTANCE = new FiveG();

  private FiveG() {
    super("FiveG");
  }
}
