/*
 * Reads every color and drawable of the keyboard theme from the app's default keyboard theme
 * style, once at construction, and serves them through the KeyboardThemeResources getters.
 * loadAttributes resolves one attribute array against R.style.KeyboardThemeDefault, using the
 * context held by ComponentHolder.instance. It fills the fields index by index and then recycles
 * the array. Every attribute except the keyboard background must have a value, or loading throws
 * IllegalArgumentException from AttributeChecks. The getters for the four required drawables throw
 * rather than return null.
 */
package app.keyboard.theme;

import app.di3.ComponentHolder;
import com.calsara.keyboard.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardThemeAttributes implements KeyboardThemeResources {
    /**
     * Colors are packed ARGB ints from TypedArray.getColor. Every color index is checked before it
     * is read, so the default 0 passed to getColor is never what ends up here after a successful
     * load.
     */
    public int accentColor;
    public int bubbleColor;
    public int bubbleTextColor;
    public int cursorColor;
    public int dividerColor;
    public int hintColor;
    public int highlightColor;
    public int keyBackgroundColor;
    public int keyPressedColor;
    public int keyTextColor;
    public int popupColor;
    public int searchBarTextColor;
    public int separatorColor;
    public int shadowColor;
    public int suggestionTextColor;
    public int toolbarColor;
    public int toolbarTextColor;
    public int searchBarColor;
    public int borderColor;
    /**
     * Null when the theme style defines no keyboard background; this is the only attribute
     * loadAttributes treats as optional.
     */
    public Drawable keyboardBackground;
    /**
     * Set non-null by loadAttributes, like previewBordered, previewSmall and toolbarLogo; their
     * getters throw instead of returning null.
     */
    public Drawable preview;
    public Drawable previewBordered;
    public Drawable previewSmall;
    public Drawable toolbarLogo;

    /**
     * Loads eagerly, so ComponentHolder.instance must already hold a context and the style must
     * define every required attribute; otherwise construction throws.
     */
    public KeyboardThemeAttributes() {
        loadAttributes();
    }

    /**
     * May return null, unlike the other drawable getters.
     */
    public final Drawable getKeyboardBackground() {
        return this.keyboardBackground;
    }

    /**
     * getPreviewSmall, getPreview and getPreviewBordered follow the same pattern: return the
     * field, or throw UninitializedPropertyAccessException naming it when it is null.
     */
    public final Drawable getToolbarLogo() {
        Drawable drawable = this.toolbarLogo;
        if (drawable != null) {
            return drawable;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbarLogo");
        // Never reached, because the call above always throws; the statement only gives the method
        // a terminating throw.
        throw null;
    }

    public final int getSuggestionTextColor() {
        return this.suggestionTextColor;
    }

    public final int getSearchBarTextColor() {
        return this.searchBarTextColor;
    }

    public final int getKeyPressedColor() {
        return this.keyPressedColor;
    }

    public final Drawable getPreviewSmall() {
        Drawable drawable = this.previewSmall;
        if (drawable != null) {
            return drawable;
        }
        Intrinsics.throwUninitializedPropertyAccessException("previewSmall");
        throw null;
    }

    public final int getPopupColor() {
        return this.popupColor;
    }

    public final int getKeyTextColor() {
        return this.keyTextColor;
    }

    public final int getKeyBackgroundColor() {
        return this.keyBackgroundColor;
    }

    public final int getHighlightColor() {
        return this.highlightColor;
    }

    public final int getBubbleColor() {
        return this.bubbleColor;
    }

    public final int getShadowColor() {
        return this.shadowColor;
    }

    public final Drawable getPreview() {
        Drawable drawable = this.preview;
        if (drawable != null) {
            return drawable;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preview");
        throw null;
    }

    public final int getSeparatorColor() {
        return this.separatorColor;
    }

    public final int getCursorColor() {
        return this.cursorColor;
    }

    public final Drawable getPreviewBordered() {
        Drawable drawable = this.previewBordered;
        if (drawable != null) {
            return drawable;
        }
        Intrinsics.throwUninitializedPropertyAccessException("previewBordered");
        throw null;
    }

    public final int getSearchBarColor() {
        return this.searchBarColor;
    }

    public final int getAccentColor() {
        return this.accentColor;
    }

    public final int getToolbarTextColor() {
        return this.toolbarTextColor;
    }

    public final int getDividerColor() {
        return this.dividerColor;
    }

    public final int getToolbarColor() {
        return this.toolbarColor;
    }

    public final int getBorderColor() {
        return this.borderColor;
    }

    /**
     * Can be called again to reload. Each call overwrites every field, and it sets
     * keyboardBackground back to null when the style lacks one.
     */
    public final void loadAttributes() {
        Context context = ComponentHolder.instance.context;
        // The order of this attribute array defines the indices used below. Indices 0 to 18 are
        // colors, 19 to 21 are the previews, 22 is the keyboard background and 23 is the toolbar
        // logo. Inserting or reordering an attribute shifts every later index, so each read below
        // must change with it.
        TypedArray obtainStyledAttributes = new ContextThemeWrapper(context, R.style.KeyboardThemeDefault).obtainStyledAttributes(R.style.KeyboardThemeDefault, new int[]{R.attr.kbTheme_keyBackgroundColor, R.attr.kbTheme_keyTextColor, R.attr.kbTheme_keyPressedColor, R.attr.kbTheme_suggestionTextColor, R.attr.kbTheme_toolbarColor, R.attr.kbTheme_toolbarTextColor, R.attr.kbTheme_searchBarColor, R.attr.kbTheme_separatorColor, R.attr.kbTheme_bubbleColor, R.attr.kbTheme_bubbleTextColor, R.attr.kbTheme_hintColor, R.attr.kbTheme_highlightColor, R.attr.kbTheme_popupColor, R.attr.kbTheme_shadowColor, R.attr.kbTheme_cursorColor, R.attr.kbTheme_accentColor, R.attr.kbTheme_dividerColor, R.attr.kbTheme_borderColor, R.attr.kbTheme_searchBarTextColor, R.attr.kbTheme_previewSmall, R.attr.kbTheme_preview, R.attr.kbTheme_previewBordered, R.attr.kbTheme_keyboardBackground, R.attr.kbTheme_toolbarLogo});
        // Two checks guard each read: checkNotNull fails at once if the array itself is null, and
        // requireValue guards each index.
        Intrinsics.checkNotNull(obtainStyledAttributes);
        // Each read comes after requireValue with the same index. An unset attribute therefore
        // fails the load instead of quietly producing the default 0.
        AttributeChecks.requireValue(obtainStyledAttributes, 0);
        this.keyBackgroundColor = obtainStyledAttributes.getColor(0, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 1);
        this.keyTextColor = obtainStyledAttributes.getColor(1, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 2);
        this.keyPressedColor = obtainStyledAttributes.getColor(2, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 3);
        this.suggestionTextColor = obtainStyledAttributes.getColor(3, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 4);
        this.toolbarColor = obtainStyledAttributes.getColor(4, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 5);
        this.toolbarTextColor = obtainStyledAttributes.getColor(5, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 6);
        this.searchBarColor = obtainStyledAttributes.getColor(6, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 7);
        this.separatorColor = obtainStyledAttributes.getColor(7, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 8);
        this.bubbleColor = obtainStyledAttributes.getColor(8, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 9);
        this.bubbleTextColor = obtainStyledAttributes.getColor(9, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 10);
        this.hintColor = obtainStyledAttributes.getColor(10, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 11);
        this.highlightColor = obtainStyledAttributes.getColor(11, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 12);
        this.popupColor = obtainStyledAttributes.getColor(12, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 13);
        this.shadowColor = obtainStyledAttributes.getColor(13, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 14);
        this.cursorColor = obtainStyledAttributes.getColor(14, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 15);
        this.accentColor = obtainStyledAttributes.getColor(15, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 16);
        this.dividerColor = obtainStyledAttributes.getColor(16, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 17);
        this.borderColor = obtainStyledAttributes.getColor(17, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 18);
        this.searchBarTextColor = obtainStyledAttributes.getColor(18, 0);
        AttributeChecks.requireValue(obtainStyledAttributes, 19);
        // getDrawable can still return null for a value that resolves to no drawable, so
        // checkNotNull guards each required drawable as well.
        Drawable drawable = obtainStyledAttributes.getDrawable(19);
        Intrinsics.checkNotNull(drawable);
        this.previewSmall = drawable;
        AttributeChecks.requireValue(obtainStyledAttributes, 20);
        Drawable drawable2 = obtainStyledAttributes.getDrawable(20);
        Intrinsics.checkNotNull(drawable2);
        this.preview = drawable2;
        AttributeChecks.requireValue(obtainStyledAttributes, 21);
        Drawable drawable3 = obtainStyledAttributes.getDrawable(21);
        Intrinsics.checkNotNull(drawable3);
        this.previewBordered = drawable3;
        // The keyboard background is optional, so it is read without a check.
        this.keyboardBackground = obtainStyledAttributes.getDrawable(22);
        // Index 23 is the last in the array; the toolbar logo is required, like the previews.
        AttributeChecks.requireValue(obtainStyledAttributes, 23);
        Drawable drawable4 = obtainStyledAttributes.getDrawable(23);
        Intrinsics.checkNotNull(drawable4);
        this.toolbarLogo = drawable4;
        // Every value has been copied into a field by this point, so the array is not needed after
        // recycle.
        obtainStyledAttributes.recycle();
    }

    /** Fails the load when the theme style has no value for the attribute at the index. */
    static final class AttributeChecks {
        /**
         * The exception message names neither the attribute nor the index; only the stack trace
         * shows which read failed.
         */
        static void requireValue(TypedArray array, int index) {
            if (!array.hasValue(index)) {
                throw new IllegalArgumentException("Attribute not defined in set.");
            }
        }
    }
}
