/*
 * Reads a text appearance style resource into fields, then resolves and applies its font and
 * colors to a TextPaint. The font comes from the style's font resource when one can be loaded.
 * Otherwise it is built from the family name or the generic typeface index. A font that is not
 * ready yet is requested asynchronously, and its arrival is reported through the callback classes
 * in this package. typeface is cached, and fontResolved records that it is final.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import res.FontCallback;
import res.FontResources;

import resources.ResourceUtils;

import styleable.Styleables;

public final class TextAppearance {
    public float textSize;
    public final ColorStateList textColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final boolean hasLetterSpacing;
    public final ColorStateList shadowColor;
    public final String fontFamily;
    public final float letterSpacing;
    public final int fontId;
    public final int textStyle;
    public final int typefaceIndex;
    public boolean fontResolved = false;
    public Typeface typeface;

    /**
     * Each TypedArray is recycled after reading, so every field is read inside the constructor.
     */
    public TextAppearance(Context context, int id) {
        TypedArray array = context.obtainStyledAttributes(id, Styleables.textAppearance);
        this.textSize = array.getDimension(0, 0.0F);
        this.textColor = ResourceUtils.getColorStateList(context, array, 3);
        ResourceUtils.getColorStateList(context, array, 4);
        ResourceUtils.getColorStateList(context, array, 5);
        this.textStyle = array.getInt(2, 0);
        this.typefaceIndex = array.getInt(1, 1);
        // the font is read from index 12 when set, else from index 10
        int fontIndex = 12;
        if (!array.hasValue(12)) {
            fontIndex = 10;
        }
        this.fontId = array.getResourceId(fontIndex, 0);
        this.fontFamily = array.getString(fontIndex);
        array.getBoolean(14, false);
        this.shadowColor = ResourceUtils.getColorStateList(context, array, 6);
        this.shadowDx = array.getFloat(7, 0.0F);
        this.shadowDy = array.getFloat(8, 0.0F);
        this.shadowRadius = array.getFloat(9, 0.0F);
        array.recycle();
        // Letter spacing is read from a second styleable. hasLetterSpacing records whether it was
        // set, so an unset value never replaces the paint's own spacing.
        TypedArray letterSpacingArray = context.obtainStyledAttributes(id, Styleables.letterSpacingAppearance);
        this.hasLetterSpacing = letterSpacingArray.hasValue(0);
        this.letterSpacing = letterSpacingArray.getFloat(0, 0.0F);
        letterSpacingArray.recycle();
    }

    /**
     * Fills typeface only when it is still null, first from the family name with textStyle, then
     * from the index, so a font loaded earlier is kept.
     */
    public final void createFallbackTypeface() {
        Typeface typeface = this.typeface;
        int textStyle = this.textStyle;
        if (typeface == null) {
            String fontFamily = this.fontFamily;
            if (fontFamily != null) {
                this.typeface = Typeface.create(fontFamily, textStyle);
            }
        }
        if (this.typeface == null) {
            // typeface index: 1 sans serif, 2 serif, 3 monospace
            int typefaceIndex = this.typefaceIndex;
            if (typefaceIndex != 1) {
                if (typefaceIndex != 2) {
                    if (typefaceIndex != 3) {
                        this.typeface = Typeface.DEFAULT;
                    } else {
                        this.typeface = Typeface.MONOSPACE;
                    }
                } else {
                    this.typeface = Typeface.SERIF;
                }
            } else {
                this.typeface = Typeface.SANS_SERIF;
            }
            // textStyle is applied to the index-chosen typeface so that bold or italic carry over.
            this.typeface = Typeface.create(this.typeface, textStyle);
        }
    }

    /**
     * Returns the cached typeface once resolved. Otherwise it tries a synchronous load of fontId,
     * applies textStyle to a loaded font, falls back when nothing loaded, and marks the result
     * resolved, so later calls return the same instance.
     */
    public final Typeface getFont(Context context) {
        if (this.fontResolved) {
            return this.typeface;
        }
        // With a restricted context no load is tried, and the fallback below decides the typeface.
        if (!context.isRestricted()) {
            try {
                int fontId = this.fontId;
                ThreadLocal cache = FontResources.typedValueCache;
                Typeface font;
                if (context.isRestricted()) {
                    font = null;
                } else {
                    font = FontResources.getFont(context, fontId, new TypedValue(), 0, null, false, false);
                }
                this.typeface = font;
                if (font != null) {
                    this.typeface = Typeface.create(font, this.textStyle);
                }
            } catch (Exception e) {
                // a failed load falls back to the default typeface below
            }
        }
        // Runs after both a successful and a failed load; it changes nothing when a font was
        // loaded.
        createFallbackTypeface();
        this.fontResolved = true;
        return this.typeface;
    }

    /**
     * Either reports a typeface through callback.H at once or starts an async load whose result
     * reaches callback through TextAppearanceFontCallback. On setup failure, callback.G receives 1
     * when the resource is not found and -3 for any other exception.
     */
    public final void requestFont(Context context, com.bumptech.glide.c_2 callback) {
        if (isFontAvailable(context)) {
            getFont(context);
        } else {
            createFallbackTypeface();
        }
        int fontId = this.fontId;
        // An id of 0 means there is no font resource, so the current typeface is final.
        if (fontId == 0) {
            this.fontResolved = true;
        }
        // The second argument true tells the callback the typeface was delivered synchronously;
        // the async path passes false.
        if (this.fontResolved) {
            callback.H(this.typeface, true);
            return;
        }
        try {
            FontCallback fontCallback = new TextAppearanceFontCallback(this, callback);
            ThreadLocal cache = FontResources.typedValueCache;
            // A restricted context gets failAsync(-4) on the font callback instead of a load.
            if (context.isRestricted()) {
                fontCallback.failAsync(-4);
                return;
            }
            FontResources.getFont(context, fontId, new TypedValue(), 0, fontCallback, false, false);
            return;
        } catch (Resources.NotFoundException e) {
            this.fontResolved = true;
            callback.G(1);
        } catch (Exception e) {
            this.fontResolved = true;
            callback.G(-3);
        }
    }

    /**
     * True only when fontId is non-zero, the context is not restricted, and the synchronous lookup
     * with its final flag set to true returns a font.
     */
    public final boolean isFontAvailable(Context context) {
        Typeface font = null;
        int fontId = this.fontId;
        if (fontId != 0) {
            ThreadLocal cache = FontResources.typedValueCache;
            if (!context.isRestricted()) {
                font = FontResources.getFont(context, fontId, new TypedValue(), 0, null, false, true);
            }
        }
        return font != null;
    }

    /**
     * The font is applied first. Colors come from each ColorStateList for the paint's
     * drawableState, or from its default color when the state has no entry. A null text color
     * becomes -16777216, and a null shadow color becomes 0.
     */
    public final void applyStyle(Context context, TextPaint textPaint, com.bumptech.glide.c_2 callback) {
        applyFont(context, textPaint, callback);
        ColorStateList colorStateList = this.textColor;
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        ColorStateList colorStateList2 = this.shadowColor;
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }

    /**
     * An available font is applied at once. Otherwise the fallback is applied immediately, so the
     * paint is never left without this appearance's typeface, and the real font is requested. When
     * it arrives, TextPaintFontCallback applies it again.
     */
    public final void applyFont(Context context, TextPaint textPaint, com.bumptech.glide.c_2 callback) {
        if (isFontAvailable(context)) {
            applyToPaint(context, textPaint, getFont(context));
            return;
        }
        createFallbackTypeface();
        applyToPaint(context, textPaint, this.typeface);
        requestFont(context, new TextPaintFontCallback(this, context, textPaint, callback));
    }

    /**
     * The configuration-specific variant returned by d_2.K replaces the typeface only when it is
     * non-null.
     */
    public final void applyToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        Configuration configuration = context.getResources().getConfiguration();
        Typeface adjusted = com.bumptech.glide.d_2.K(configuration, typeface);
        if (adjusted != null) {
            typeface = adjusted;
        }
        textPaint.setTypeface(typeface);
        // The style bits textStyle asks for but the typeface lacks are emulated. Example:
        // textStyle 3 with a bold typeface (style 1) gives ~1 & 3 = 2, so no fake bold and a skew
        // of -0.25.
        int i = (typeface.getStyle() ^ -1) & this.textStyle;
        textPaint.setFakeBoldText((i & 1) != 0);
        textPaint.setTextSkewX((i & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        // Letter spacing is set only when the style defined it.
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
