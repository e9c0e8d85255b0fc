/*
 * Holds a single shared, mutable static list, created when the class initializes.
 */
package app.cache.config;

import java.util.ArrayList;

public abstract class StickerPacksViewModel {

    public static final ArrayList items = new ArrayList();

}
