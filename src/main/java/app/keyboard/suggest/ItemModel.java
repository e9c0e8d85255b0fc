package app.keyboard.suggest;

/**
 * The kind of content a search panel previews (see {@link StatusKind}); the panel's view picks its
 * view holders by it.
 */
public interface ItemModel {
}
