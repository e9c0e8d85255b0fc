/*
 * Holds the sizes, paddings, scales and colors used to draw a key, derived from key visual
 * attributes relative to a base width. applyAttributes overrides a field only when the attributes
 * supply a usable value, so the values already set act as defaults. It then reloads the colors
 * from the theme held by the component holder.
 */
package com.qualeren.keyboard.inputmethod.keyboard.internal;

import app.di3.BrowserComponentDependencies;
import app.di3.ComponentHolder;

import theme.ThemeColors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;

import com.qualeren.keyboard.inputmethod.latin.settings.Settings;

import androidx.core.graphics.ColorUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * The parameter set to draw {@link Key}.
 */
public final class KeyDrawParams {
    public float scaleX;
    public float scaleY;
    public float shadowRadius;

    public Typeface typeface;

    public ColorStateList iconColors;

    public ColorStateList pressedBackground;

    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;

    /** The size of key label in pixels */
    public int textSize;
    /** The size of hint label in pixels */
    public int hintTextSize;
    /** The color of key label. */
    public int textColor;

    public int iconSize;

    public int flags;

    /**
     * A negative scale returns fallbackValue. Otherwise the product is truncated, multiplied by
     * the global size scale and truncated again: base 100, scale 0.4 and sizeScale 1.5 give 40,
     * then 60. Settings.instance.current must already be set.
     */
    public static int scaleDimension(final int baseValue, final float scale,
            final int fallbackValue) {
        if (scale >= 0.0f) {
            return (int)((int) (baseValue * scale)
                    * Settings.instance.current.sizeScale);
        }
        return fallbackValue;
    }

    public final void updateColors() {
        final BrowserComponentDependencies component = ComponentHolder.instance;
        // Throws an uninitialized-property exception when no component has been registered.
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
        final ThemeColors themeColors = component.themeColors();

        this.iconColors = themeColors.keyIconColors();

        final int accentColor = themeColors.palette().accentColor();
        // The pressed background keeps 30% of the accent color's alpha
        final int alphaTranslucent = 30;
        // An opaque accent with alpha 255 gives 255 * 30 * 0.01 = 76.5, which truncates to alpha
        // 76; the RGB part stays the same.
        final int accentPressedColor = ColorUtils.setAlphaComponent(accentColor, (int) ((Color.alpha(accentColor) * alphaTranslucent) * 0.01f));
        this.pressedBackground = ThemeColors.colorStateListOf(accentPressedColor);
        this.textColor = themeColors.palette().textColor();
    }

    public final void applyAttributes(final int baseWidth, final KeyVisualAttributes att) {

        // Null attributes change nothing, not even the colors.
        if (att != null) {

            final int textSize = att.textSize;
            final float labelScale = att.textRatio;
            // An explicit pixel size above zero beats the ratio; otherwise the ratio is scaled
            // against baseWidth, and a negative ratio keeps the current value.
            this.textSize = (textSize > 0) ? textSize
                    : scaleDimension(baseWidth, labelScale, this.textSize);
            final int hintSize = att.hintTextSize;
            final float hintLabelScale = att.hintTextRatio;
            this.hintTextSize = (hintSize > 0) ? hintSize
                    : scaleDimension(baseWidth, hintLabelScale, this.hintTextSize);

            paddingLeft = scaleDimension(baseWidth, att.paddingLeftRatio, paddingLeft);
            paddingRight = scaleDimension(baseWidth, att.paddingRightRatio, paddingRight);
            paddingTop = scaleDimension(baseWidth, att.paddingTopRatio, paddingTop);
            paddingBottom = scaleDimension(baseWidth, att.paddingBottomRatio, paddingBottom);

            iconSize = scaleDimension(baseWidth, att.iconSizeRatio, iconSize);

            final float scaleX = att.scaleX;
            // Zero means unspecified here, so the current scale is kept, and the same goes for the
            // shadow radius below.
            this.scaleX = (scaleX != 0.0f) ? scaleX : this.scaleX;
            final float scaleY = att.scaleY;
            this.scaleY = (scaleY != 0.0f) ? scaleY : this.scaleY;
            final float shadowRadius = att.shadowRadius;
            this.shadowRadius = (shadowRadius != 0.0f) ? shadowRadius : this.shadowRadius;

            updateColors();
        }
    }
}
