package contract

/**
 * Marks the main app's and activation's fragments (and the main activity) that take their
 * dependencies from the app's graph.
 */
interface StickerPacksContract
