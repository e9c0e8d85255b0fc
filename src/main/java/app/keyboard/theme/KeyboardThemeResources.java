/*
 * Read-only view of a keyboard theme, with colors as ARGB ints and drawables, plus loadAttributes
 * to fill them. KeyboardThemeAttributes implements it, and ThemeReference pairs one with a theme
 * id.
 */
package app.keyboard.theme;

import android.graphics.drawable.Drawable;

public interface KeyboardThemeResources {
    Drawable getKeyboardBackground();
    Drawable getToolbarLogo();
    int getSuggestionTextColor();
    int getSearchBarTextColor();
    int getKeyPressedColor();
    Drawable getPreviewSmall();
    int getPopupColor();
    int getKeyTextColor();
    int getKeyBackgroundColor();
    int getHighlightColor();
    int getBubbleColor();
    int getShadowColor();
    Drawable getPreview();
    int getSeparatorColor();
    int getCursorColor();
    Drawable getPreviewBordered();
    int getSearchBarColor();
    int getAccentColor();
    int getToolbarTextColor();
    int getDividerColor();
    int getToolbarColor();
    int getBorderColor();

    /**
     * KeyboardThemeAttributes calls this from its constructor, before any getter can be reached.
     */
    void loadAttributes();
}
