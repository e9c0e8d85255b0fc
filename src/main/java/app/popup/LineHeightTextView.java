/*
 * Text view that applies a line height from layout attributes or from a text appearance style,
 * both in its two-argument constructor and in setTextAppearance. It does so only when a boolean
 * theme attribute allows it, defaulting to true. The two-argument constructor sets mode to 1 and
 * turns this on; the three-argument one sets 0 and keeps the plain behaviour.
 * resolveDimensionPixelSize is the shared lookup and returns -1 when none of the given attributes
 * holds a dimension.
 */
package app.popup;

import app.styleable.Styleables;
import app.telemetry.helpers.SdkUtils;
import app.themeoverlay.ThemeContexts;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public final class LineHeightTextView extends AppCompatTextView {
   // 1 applies the line height from the text appearance, 0 keeps the plain behaviour.
   public final int mode;

   public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      mode = 0;
   }

   public LineHeightTextView(Context context, AttributeSet attrs) {
      super(ThemeContexts.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);
      mode = 1;
      // getContext() returns the wrapped context that was passed to super, so every lookup below
      // resolves against that theme.
      Context themedContext = this.getContext();
      // Defaults to true, so the line height is applied unless the theme sets this attribute
      // false.
      if (SdkUtils.resolveBooleanAttribute(themedContext, 2130969980, true)) {
         Resources.Theme theme = themedContext.getTheme();
         int[] textViewAttrs = Styleables.textViewAttrs;
         TypedArray array = theme.obtainStyledAttributes(attrs, textViewAttrs, android.R.attr.textViewStyle, 0);
         // Indices 1 and 2 of the text view attributes are tried in that order, and the first that
         // yields a size wins.
         int lineHeight = resolveDimensionPixelSize(themedContext, array, 1, 2);
         array.recycle();
         // The text appearance style at index 0 is consulted only when the view's own attributes
         // give no line height.
         if (lineHeight == -1) {
            TypedArray styleArray = theme.obtainStyledAttributes(attrs, textViewAttrs, android.R.attr.textViewStyle, 0);
            int resourceId = styleArray.getResourceId(0, -1);
            styleArray.recycle();
            if (resourceId != -1) {
               TypedArray appearanceArray = theme.obtainStyledAttributes(resourceId, Styleables.textAppearanceAttrs);
               int appearanceLineHeight = resolveDimensionPixelSize(this.getContext(), appearanceArray, 1, 2);
               appearanceArray.recycle();
               // Uses >= 0 so that a line height of 0 is still applied, while -1 means none was
               // found.
               if (appearanceLineHeight >= 0) {
                  this.setLineHeight(appearanceLineHeight);
               }
            }
         }
      }
   }

   @Override
   public void setTextAppearance(Context context, int resId) {
      switch (mode) {
         case 1:
            super.setTextAppearance(context, resId);
            // Reads the boolean from the context passed in, not from the view's own context.
            if (SdkUtils.resolveBooleanAttribute(context, 2130969980, true)) {
               TypedArray array = context.getTheme().obtainStyledAttributes(resId, Styleables.textAppearanceAttrs);
               int lineHeight = resolveDimensionPixelSize(this.getContext(), array, 1, 2);
               array.recycle();
               if (lineHeight >= 0) {
                  this.setLineHeight(lineHeight);
               }
            }
            return;
         default:
            super.setTextAppearance(context, resId);
            return;
      }
   }

   // Returns the first dimension found among the given attributes, resolving theme attribute references.
   public static int resolveDimensionPixelSize(Context context, TypedArray array, int... attrs) {
      int size = -1;
      // Stops at the first non-negative size: for attrs (1, 2), with 1 unset and 2 at 24px, it
      // returns 24.
      for (int index = 0; index < attrs.length && size < 0; index++) {
         int attr = attrs[index];
         TypedValue value = new TypedValue();
         // Type 2 is TypedValue.TYPE_ATTRIBUTE, a theme attribute reference whose data is the
         // attribute id, so it is resolved through the theme.
         if (array.getValue(attr, value) && value.type == 2) {
            TypedArray themed = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            size = themed.getDimensionPixelSize(0, -1);
            themed.recycle();
         } else {
            // Reads the value directly and gives -1 when the attribute is missing.
            size = array.getDimensionPixelSize(attr, -1);
         }
      }
      return size;
   }
}
