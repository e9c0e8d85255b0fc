/*
 * Shared third-generation cellular type, returned for UMTS, HSPA, EVDO and similar.
 */
package app.network;

/** Network type: ThreeG. */
public final class ThreeG extends StickerPacksViewModel {
  public static final ThreeG INSTANCE = new ThreeG();

  private ThreeG() {
    super("ThreeG");
  }
}
