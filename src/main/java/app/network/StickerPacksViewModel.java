package app.network;

/**
 * A cellular network of one generation (TwoG .. FiveG), or Cellular when the generation is not
 * known.
 */
public abstract class StickerPacksViewModel extends ThemeStateStore {
  protected StickerPacksViewModel(String label) {
    super(label);
  }
}
