/*
 * A marker type: a Screen that adds no members of its own.
 */
package keyboard.themes;

import app.keyboard.core.Screen;

public interface ThemesView extends Screen {
}
