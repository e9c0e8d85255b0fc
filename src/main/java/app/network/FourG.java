/*
 * Shared fourth-generation cellular type, returned for LTE and LTE override types.
 */
package app.network;

/** Network type: FourG. */
public final class FourG extends StickerPacksViewModel {
  public static final FourG INSTANCE = new FourG();

  private FourG() {
    super("FourG");
  }
}
