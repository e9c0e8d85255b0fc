/*
 * Serializable base for theme kinds carried inside serialized ThemesScreen keys.
 */
package app.stickers;

import java.io.Serializable;

public abstract class ThemeType implements Serializable {
}
