package app.network;

/**
 * The kind of network the device is on (its name comes from the shrunk build): Wifi, Bluetooth,
 * Ethernet, a cellular generation (StickerPacksViewModel), NoConnection or Unknown.
 */
public abstract class ThemeStateStore {
  private final String label;

  protected ThemeStateStore(String label) {
    this.label = label;
  }

  @Override
  public String toString() {
    return label;
  }
}
