/*
 * Shared second-generation cellular type, returned for GPRS, EDGE, GSM, CDMA and IDEN.
 */
package app.network;

/** Network type: TwoG. */
public final class TwoG extends StickerPacksViewModel {
  public static final TwoG INSTANCE = new TwoG();

  private TwoG() {
    super("TwoG");
  }
}
