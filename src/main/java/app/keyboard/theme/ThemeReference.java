/*
 * Keyboard theme known by its id, whose colors and drawables come from a KeyboardThemeResources
 * object. Only the id is checked for null; resources may be null.
 */
package app.keyboard.theme;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeReference extends BaseKeyboardTheme {
    public final KeyboardThemeResources resources;
    public final String themeId;

    public ThemeReference(String id, KeyboardThemeResources keyboardThemeResources) {
        super();
        Intrinsics.checkNotNullParameter(id, "id");
        this.themeId = id;
        this.resources = keyboardThemeResources;
    }

    public final String getId() {
        return this.themeId;
    }
}
