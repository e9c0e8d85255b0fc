/*
 * A centered text view that shows a key's icon, or its label or hint, as a popup preview. bindKey
 * picks icon or text from the key's icon name and label flags. setTextAndScaleX then shrinks the
 * text horizontally when it is wider than the background's inner width, and remembers setups
 * already known to fit.
 */
package com.qualeren.keyboard.inputmethod.keyboard.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeren.keyboard.inputmethod.keyboard.Key;
import com.qualeren.keyboard.inputmethod.latin.common.StringUtils;

import java.util.Arrays;
import java.util.HashSet;

public class KeyPreviewView extends AppCompatTextView {

    public static final int[][][] stateIconIds = {
            {
                    {},
                    {0x7f040511}
            },
            {
                    {0x7f040513},
                    {0x7f040513, 0x7f040511}
            },
            {
                    {0x7f040516},
                    {0x7f040516, 0x7f040511}
            }
    };

    public final Rect padding = new Rect();
    /**
     * Texts, with their size, typeface and available width, already known to fit at scale 1. The
     * set is static, so it is shared by every preview view.
     */
    public static final HashSet fittingTexts = new HashSet();

    public KeyPreviewView(final Context context) {
        super(context, null, 0);
        setGravity(Gravity.CENTER);
    }

    public final void bindKey(final Key key, final KeyDrawParams params) {

        final String code = key.iconName;
        final String label = key.label;
        final String hint = key.hintLabel;
        final int attributes = key.labelFlags;

        // Any icon name other than "undefined" shows that icon from KeyboardIconsSet as the bottom
        // compound drawable with no text; getIcon throws for a name that was never loaded.
        if (!TextUtils.equals(code, "undefined")) {

            this.setCompoundDrawables(null, null, null, KeyboardIconsSet.getIcon(key.iconName));
            this.setText(null);

        }else{

            this.setCompoundDrawables(null, null, null, null);
            this.setTextColor(params.textColor);

            // The text measured here is the one shown below: the hint when flag 0x20000 is set and
            // the hint is non-empty, otherwise the label. With flag 0x80 clear and a code point
            // count other than one, such as "abc", the text gets textSize and bold. A single code
            // point such as "a" gets iconSize and the key's own typeface.
            final float textSize = ((attributes & 0x80) == 0x0
                    && StringUtils.codePointCount(
                    ((attributes & 0x20000) == 0x0 || TextUtils.isEmpty((hint))) ?
                            label
                            :
                            hint
            ) != 1) ?
                    params.textSize
                    :
                    params.iconSize;

            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            // Uses the same test as the size choice, so size and typeface always switch together.
            final Typeface typeface = ((attributes & 0x80) == 0x0
                    && StringUtils.codePointCount(
                    ((attributes & 0x20000) == 0x0 || TextUtils.isEmpty((hint))) ?
                            label
                            :
                            hint
            ) != 1) ?
                    Typeface.DEFAULT_BOLD
                    :
                    key.selectTypeface(params);

            this.setTypeface(typeface);

            this.setTextAndScaleX(((attributes & 0x20000) != 0x0 && !TextUtils.isEmpty((hint))) ?
                    hint
                    :
                    label
            );

        }
    }

    private void setTextAndScaleX(final String text) {
        // Resetting the scale first stops a shrink from an earlier text carrying over to this one.
        this.setTextScaleX(1.0f);
        this.setText((CharSequence)text);

        // Calculate measured width of the text, and available width.
        final Drawable background = this.getBackground();
        // Without a background there is no width to fit to, so the text stays at scale 1.
        if (background == null) {
            return;
        }
        background.getPadding(this.padding);
        final int availableWidth = background.getIntrinsicWidth() - this.padding.left - this.padding.right;
        final Paint paint = this.getPaint();
        // Lists compare element by element, so any later text with the same size, typeface and
        // width hits the set.
        final Object fitKey = Arrays.asList(text, paint.getTextSize(), paint.getTypeface(), availableWidth);
        if (fittingTexts.contains(fitKey)) {
            return;
        }
        float measuredWidth = 0.0f;

        // The width is the sum of the per-character widths; empty or null text measures 0 and
        // always fits.
        if (!TextUtils.isEmpty(text)) {
            final int length = text.length();
            final float[] w = new float[length];
            final int cnt = paint.getTextWidths(text, 0, length, w);
            for (int i = 0; i < cnt; ++i) {
                measuredWidth += w[i];
            }
        }

        // Easy measurements.
        if (measuredWidth <= availableWidth) {
            // Only fitting setups are stored; overflowing ones are measured again on every bind.
            fittingTexts.add(fitKey);
            return;
        }

        // Overflow: Set TextScaleX.
        this.setTextScaleX(availableWidth / measuredWidth);
    }

}
