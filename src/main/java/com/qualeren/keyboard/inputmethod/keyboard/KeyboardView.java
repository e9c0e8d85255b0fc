/*
 * Draws the keyboard given to setKeyboard as rounded tiles inset by a density-scaled gap, each
 * coloured as pressed, functional or plain, with its label centred on it. updateTheme reads the
 * colours from the picked keyboard theme when there is one; a theme colour of 0 falls back, per
 * key kind, to the app's own colour resources. The view is as high as the keyboard's occupied
 * height and takes the width the parent offers. Subclasses mark the key under the finger through
 * setPressedKey, which repaints the whole view.
 */
package com.qualeren.keyboard.inputmethod.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.keyboard.theme.KeyboardThemeColors;
import app.keyboard.theme.KeyboardThemeResources;
import com.qualeren.keyboard.inputmethod.keyboard.internal.KeyDrawParams;
import com.qualeren.keyboard.inputmethod.keyboard.internal.KeyVisualAttributes;
import com.qualeren.keyboard.inputmethod.latin.R;
import com.qualeren.keyboard.inputmethod.latin.common.Constants;

/** Draws a keyboard: each key as a rounded tile with its label, in the keyboard theme colours. */
public class KeyboardView extends View {
    private final Paint mKeyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mKeyRect = new RectF();
    private final float mKeyGap;
    private Keyboard mKeyboard;
    private Key mPressedKey;
    /** The picked theme's key, functional key and pressed key colours (0: the view's own). */
    private int mKeyColor;
    private int mFunctionalKeyColor;
    private int mPressedKeyColor;
    /** How the keys' labels and previews are drawn; set from keyVisualAttributes for a key height. */
    public final KeyDrawParams keyDrawParams = new KeyDrawParams();
    public final KeyVisualAttributes keyVisualAttributes = new KeyVisualAttributes();

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inset of each tile from its key's bounds, three density-independent pixels; doubled,
        // it is also the corner radius.
        mKeyGap = context.getResources().getDisplayMetrics().density * 3;
        // Centre alignment lets onDraw pass the tile's centre x straight to drawText.
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        // Colours are read once here; a theme change needs another call to updateTheme.
        updateTheme();
    }

    /** Reads the theme colours again and redraws. */
    public void updateTheme() {
        KeyboardThemeResources theme = KeyboardThemeColors.picked();
        if (theme == null) {
            setBackgroundColor(getContext().getColor(R.color.engine_keyboard_background));
            mLabelPaint.setColor(getContext().getColor(R.color.engine_key_text));
            // Zero marks all three key colours as unset, so onDraw takes them from the colour
            // resources.
            mKeyColor = mFunctionalKeyColor = mPressedKeyColor = 0;
        } else {
            // The theme's background drawable, else its colour; the keys in the theme's colours.
            Drawable background = theme.getKeyboardBackground();
            // mutate keeps changes made through this view's background from reaching other users
            // of the same drawable state.
            setBackground(background != null ? background.mutate() : new ColorDrawable(theme.getSeparatorColor()));
            mLabelPaint.setColor(theme.getKeyTextColor());
            mKeyColor = theme.getKeyBackgroundColor();
            mFunctionalKeyColor = theme.getAccentColor();
            mPressedKeyColor = theme.getKeyPressedColor();
        }
        invalidate();
    }

    public void setKeyboard(Keyboard keyboard) {
        mKeyboard = keyboard;
        // The pressed key belonged to the previous keyboard, so it is dropped.
        mPressedKey = null;
        // A new keyboard may have another height, which only a new layout pass reports through
        // onMeasure.
        requestLayout();
        invalidate();
    }

    /** Redraws after the key's look changed (null: nothing to redraw). */
    public void invalidateKey(Key key) {
        if (key != null) {
            invalidate(key.getX(), key.getY(), key.getX() + key.getWidth(), key.getY() + key.getHeight());
        }
    }

    public Keyboard getKeyboard() {
        return mKeyboard;
    }

    protected void setPressedKey(Key key) {
        mPressedKey = key;
        invalidate();
    }

    /** A paint for the key's label (with the label size of keyDrawParams when key is null). */
    public Paint newLabelPaint(Key key) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(key == null ? keyDrawParams.typeface : key.selectTypeface(keyDrawParams));
        paint.setTextSize(keyDrawParams.textSize);
        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no keyboard the view measures zero high; the spec's mode is ignored and its size
        // taken as the width.
        int height = mKeyboard != null ? mKeyboard.getOccupiedHeight() : 0;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mKeyboard == null) {
            return;
        }
        canvas.save();
        // Key coordinates are keyboard-relative, so the canvas is moved past the padding here and
        // put back by restore.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (Key key : mKeyboard.getKeys()) {
            // Pressed or highlighted wins over functional, and the colour resource chosen here
            // then selects the matching theme colour.
            int color = key == mPressedKey || key.highlighted ? R.color.engine_key_pressed
                    : key.isFunctional() ? R.color.engine_key_functional_background : R.color.engine_key_background;
            int themed = color == R.color.engine_key_pressed ? mPressedKeyColor
                    : color == R.color.engine_key_functional_background ? mFunctionalKeyColor : mKeyColor;
            // For example, with no theme mFunctionalKeyColor is 0, so a functional key is painted
            // with engine_key_functional_background.
            mKeyPaint.setColor(themed != 0 ? themed : getContext().getColor(color));
            // For example, a key 100 px wide at x 0 with a 3 px gap gives a tile from 3 to 97.
            mKeyRect.set(key.getX() + mKeyGap, key.getY() + mKeyGap,
                    key.getX() + key.getWidth() - mKeyGap, key.getY() + key.getHeight() - mKeyGap);
            canvas.drawRoundRect(mKeyRect, mKeyGap * 2, mKeyGap * 2, mKeyPaint);
            String label = displayLabel(key);
            // A key 150 px high gets 67.5 px text for a one-code-point label and 45 px for a
            // longer one such as "abc"; a surrogate pair counts as one code point.
            mLabelPaint.setTextSize(key.getHeight() * (label.codePointCount(0, label.length()) > 1 ? 0.3f : 0.45f));
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the text's vertical middle sits on the tile's centre.
            float baseline = mKeyRect.centerY() - (mLabelPaint.descent() + mLabelPaint.ascent()) / 2;
            canvas.drawText(label, mKeyRect.centerX(), baseline, mLabelPaint);
        }
        canvas.restore();
    }

    /** What a key shows: a sign for the functional keys, its label for the others. */
    public static String displayLabel(Key key) {
        // Shift shows its sign only when its label is exactly "shift", otherwise the label itself;
        // space shows nothing, so only its tile is drawn.
        switch (key.getCode()) {
            case Constants.CODE_SHIFT: return key.getLabel().equals("shift") ? "\u21E7" : key.getLabel();
            case Constants.CODE_DELETE: return "\u232B";
            case Constants.CODE_ENTER: return "\u23CE";
            case Constants.CODE_SPACE: return "";
            case Constants.CODE_LANGUAGE_SWITCH: return "\uD83C\uDF10";
            default: return key.getLabel();
        }
    }
}
