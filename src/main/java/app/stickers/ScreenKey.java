/*
 * Serializable base for navigation keys, so they can travel in Bundles.
 */
package app.stickers;

import java.io.Serializable;

public abstract class ScreenKey implements Serializable {
}
