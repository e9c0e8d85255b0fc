/*
 * Adapts a ThemeSettings and a ThemeDrawableProvider to KeyboardThemeResources. loadAttributes
 * must run before any getter. It copies colours from the settings into fields and builds three
 * preview LayerDrawables, the keyboard background and the toolbar logo. Each getter returns a
 * field whose name differs from its own, so the source of each colour is traced at the getter.
 */
package app.theme2;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import app.keyboard.theme.KeyboardThemeResources;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class ThemePreviewBinder implements KeyboardThemeResources {
    public final ThemeSettings themeData;
    public final ThemeDrawableProvider drawableBuilder;
    /**
     * The three previews, background and toolbarLogo stay null until loadAttributes runs.
     */
    public LayerDrawable previewSmall;
    public LayerDrawable preview;
    public LayerDrawable previewBordered;
    public Drawable background;
    public Drawable toolbarLogo;
    
    /**
     * The colour fields stay 0 until loadAttributes runs, so colour getters called earlier return
     * 0, which is fully transparent black.
     */
    public int themeBackgroundColor;
    public int themeForegroundColor;
    public int keyColor;
    public int keyTextColor;
    public int accentColor;
    public int toolbarColor;
    public int suggestionColor;
    public int iconColor;
    public int popupColor;
    public  int hintColor;
    public int spaceColor;
    public int strokeColor;
    public int shadowColor;
    public int highlightColor;
    public int emojiColor;
    public int separatorColor;
    public int gradientColor;

    public ThemePreviewBinder(ThemeSettings themeData, ThemeDrawableProvider drawableBuilder) {
        this.themeData = themeData;
        this.drawableBuilder = drawableBuilder;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final void loadAttributes() {
    	themeBackgroundColor = themeData.primaryColor;
        themeForegroundColor = themeData.themeForegroundColor;
        keyColor = themeData.accentColor;
        keyTextColor = themeData.tertiaryColor;
        accentColor = themeData.keyColor;
        toolbarColor = themeData.toolbarColor;
        suggestionColor = themeData.secondaryColor;
        iconColor = themeData.iconColor;
        popupColor = themeData.popupColor;
        hintColor = themeData.hintColor;
        spaceColor = themeData.spaceColor;
        strokeColor = themeData.strokeColor;
        shadowColor = themeData.gradientColor;
        highlightColor = themeData.highlightColor;
        emojiColor = themeData.emojiColor;
        separatorColor = themeData.separatorColor;
        gradientColor = themeData.shadowColor;
        
        // The toolbar logo is the delegate's popup background, and the check throws if the
        // delegate returns null.
        Drawable drawable = drawableBuilder.delegate.getPopupBackground();
        Intrinsics.checkNotNullParameter(drawable, "<set-?>");
        toolbarLogo = drawable;
        
        // previewSmall always uses the alt drawable, whatever isDark is, with four tint layers in
        // the order accent, secondary, tertiary, primary. preview uses getDrawable, so it follows
        // isDark.
        previewSmall = drawableBuilder.buildLayers((Drawable) drawableBuilder.lazyAltDrawable.getValue(), new Pair(2131231014, new Integer(drawableBuilder.accentColor)), new Pair(2131231015, new Integer(drawableBuilder.secondaryColor)), new Pair(2131231016, new Integer(drawableBuilder.tertiaryColor)), new Pair(2131231017, new Integer(drawableBuilder.primaryColor)));
        int i = 2131231008;
        preview = drawableBuilder.buildLayers(drawableBuilder.getDrawable(), new Pair(i, new Integer(drawableBuilder.accentColor)), new Pair(2131231009, new Integer(drawableBuilder.secondaryColor)), new Pair(2131231010, new Integer(drawableBuilder.tertiaryColor)), new Pair(2131231011, new Integer(drawableBuilder.primaryColor)));
        // previewBordered also follows isDark. Its first layer is tinted with highlightColor,
        // which equals secondaryColor in the provider.
        previewBordered = drawableBuilder.buildLayers(drawableBuilder.getDrawable(), new Pair(2131231004, new Integer(drawableBuilder.highlightColor)), new Pair(2131231005, new Integer(drawableBuilder.tertiaryColor)), new Pair(2131231006, new Integer(drawableBuilder.accentColor)), new Pair(2131231007, new Integer(drawableBuilder.primaryColor)));
        // background comes from getDrawable, the same source the bases of preview and
        // previewBordered came from.
        background = drawableBuilder.getDrawable();
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final int getAccentColor() {
        // Returns the value copied from themeData.highlightColor.
        return highlightColor;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final int getBorderColor() {
        // Returns the value copied from themeData.separatorColor.
        return separatorColor;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final int getBubbleColor() {
        // Returns the value copied from themeData.popupColor.
        return popupColor;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final int getCursorColor() {
        // The cursor colour is themeData.gradientColor, copied into shadowColor.
        return shadowColor;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final int getDividerColor() {
        // The divider colour is themeData.emojiColor.
        return emojiColor;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final int getHighlightColor() {
        // The highlight colour is themeData.hintColor.
        return hintColor;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final int getKeyBackgroundColor() {
        // The key background colour is themeData.primaryColor, held in themeBackgroundColor.
        return themeBackgroundColor;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final int getKeyPressedColor() {
        // The pressed-key colour is themeData.accentColor, held in keyColor.
        return keyColor;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final int getKeyTextColor() {
        // Returns the value copied from themeData.themeForegroundColor.
        return themeForegroundColor;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final Drawable getKeyboardBackground() {
        // Unlike the preview getters there is no initialization check here, so before
        // loadAttributes this returns null.
        return background;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final int getPopupColor() {
        // The popup colour is themeData.spaceColor.
        return spaceColor;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final Drawable getPreview() {
        // Intrinsics throws UninitializedPropertyAccessException if loadAttributes has not run
        // yet, so the throw null after it is never reached.
        LayerDrawable previewSmall = preview;
        if (previewSmall != null) {
            return previewSmall;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preview");
        throw null;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final Drawable getPreviewBordered() {
        LayerDrawable previewSmall = previewBordered;
        if (previewSmall != null) {
            return previewSmall;
        }
        Intrinsics.throwUninitializedPropertyAccessException("previewBordered");
        throw null;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final Drawable getPreviewSmall() {
        LayerDrawable previewSmall = this.previewSmall;
        if (previewSmall != null) {
            return previewSmall;
        }
        Intrinsics.throwUninitializedPropertyAccessException("previewSmall");
        throw null;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final int getSearchBarColor() {
        // The search bar colour is themeData.secondaryColor, held in suggestionColor.
        return suggestionColor;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final int getSearchBarTextColor() {
        // The search bar text colour is themeData.shadowColor, held in gradientColor.
        return gradientColor;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final int getSeparatorColor() {
        // The separator colour is themeData.iconColor.
        return iconColor;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final int getShadowColor() {
        // The shadow colour is themeData.strokeColor.
        return strokeColor;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final int getSuggestionTextColor() {
        // The suggestion text colour is themeData.tertiaryColor, held in keyTextColor.
        return keyTextColor;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final Drawable getToolbarLogo() {
    	Drawable logo = toolbarLogo;
        if (logo != null) {
            return logo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbarLogo");
        throw null;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final int getToolbarColor() {
        // The toolbar colour is themeData.keyColor, held in accentColor.
        return accentColor;
    }

    @Override // app.keyboard.theme.KeyboardThemeResources
    public final int getToolbarTextColor() {
        // The toolbar text colour is themeData.toolbarColor.
        return toolbarColor;
    }
}
