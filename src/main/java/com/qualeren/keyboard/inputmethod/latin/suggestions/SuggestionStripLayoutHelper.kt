/*
 * Reads the strip's style attributes and dimensions once at construction, then lays out the
 * individual word views. layoutWord scales a word horizontally to fit its width down to 0.7. Below
 * that it ellipsizes the middle and restores the shared bold and underline spans. It also attaches
 * an ellipsis bitmap under the center word when useEllipsis is set. getPositionInSuggestionStrip
 * maps suggestion indexes to strip slots that alternate around the center. Construction needs a
 * non-empty wordViews list and a themeProvider assigned before the ellipsis bitmap is drawn,
 * because the bitmap takes the theme's text color.
 */
package com.qualeren.keyboard.inputmethod.latin.suggestions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.qualeren.keyboard.R
import com.qualeren.keyboard.inputmethod.accessibility.AccessibilityUtils
import com.qualeren.keyboard.inputmethod.annotations.UsedForTesting
import com.qualeren.keyboard.inputmethod.latin.utils.ResourceUtils
import app.di3.ComponentHolder
import theme.ThemeProvider
import kotlin.math.roundToInt

/** Helper to layout suggestions in the strip.  */
class SuggestionStripLayoutHelper(
    val context: Context,
    attrs: AttributeSet?,
    /** Array of the word views  */
    val wordViews: ArrayList<TextView>,
) {
    /**
     * Supplies the current theme, whose text color is used to draw the ellipsis bitmap.
     */
    val themeProvider: ThemeProvider

    /** Sum of the left and right compound paddings of a word view  */
    val horizontalPadding: Int

    /** Width of the word separator  */
    val separatorWidth: Int

    /** Layout information parsed from attributes  */
    val layoutMode: Int
    val minWeight: Float
    /**
     * The defaults applied when the style leaves these attributes out are 3 for wordCount and 2
     * for defaultWordCount. The weights default to 1.0 for minWeight and primaryWeight and 0.4 for
     * secondaryWeight.
     */
    val wordCount: Int
    val secondaryWeight: Float
    var defaultWordCount: Int
    val primaryWeight: Float

    /** The index of the center word in the suggestion strip  */
    val centerWordIndex: Int

    /** The index of the word left of the center word  */
    val centerLeftIndex: Int

    val dividerPadding: Int
    /**
     * Assigned by createEllipsisDrawable during init. Each later call replaces it with one drawn
     * in the theme's current text color.
     */
    var ellipsisDrawable: BitmapDrawable? = null
    val ellipsisWidth: Int
    /**
     * When true, layoutWord attaches the ellipsis only to the view at centerWordIndex. Every other
     * view has its compound drawables cleared.
     */
    var useEllipsis = false

    companion object {
        /**
         * These span instances are shared. layoutWord finds them by identity through getSpanStart,
         * so only these exact objects are detected and re-applied.
         */
        val boldSpan = StyleSpan(Typeface.BOLD)
        val underlineSpan = UnderlineSpan()

        /**
         * Sets weight of the view.
         * @param view the view to be set weight
         * @param weight the weight of the view
         * @param height the height of the view
         */
        fun setLayoutWeight(
            view: TextView,
            weight: Float,
            height: Int,
        ) {
            val lp = view.layoutParams
            // Only LinearLayout params are changed, and any other params type is left untouched. A
            // width of 0 lets the LinearLayout share space by weight.
            if (lp is LinearLayout.LayoutParams) {
                lp.weight = weight
                lp.width = 0
                lp.height = height
            }
        }

        fun applySpan(
            text: Spannable,
            span: CharacterStyle,
        ) {
            // Removing the span first means it ends up attached exactly once, covering the full
            // range 0 to length.
            text.removeSpan(span)
            text.setSpan(span, 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        fun getScaleToFit(
            width: Int,
            paint: TextPaint,
            text: CharSequence?,
        ): Float {
            // Resets the scale so the widths are measured unscaled. The paint passed in by
            // layoutWord is the view's own paint, which may still hold an earlier scale.
            paint.setTextScaleX(1.0f)

            var textWidth = 0
            if (!text.isNullOrEmpty()) {
                val widths = FloatArray(text.length)
                val typeface = paint.typeface
                val count = try {
                    paint.getTextWidths(text, 0, widths.size, widths)
                } finally {
                    // The finally block restores the typeface even if measuring throws.
                    paint.typeface = typeface
                }
                for (i in 0 until count) {
                    // Each glyph width is rounded after adding 0.5. For example, 10.2 and 5.0
                    // become 11 and 6, for a total of 17.
                    textWidth += (widths[i] + 0.5f).roundToInt()
                }
            }
            // A non-positive width is treated as "no limit". Otherwise width 150 against text
            // width 200 returns 0.75.
            return if (textWidth <= width || width <= 0) {
                1.0f
            } else {
                width / textWidth.toFloat()
            }
        }

        /**
         * Calculates the position of the suggestion in strip view.
         * @param indexInSuggestedWords the position of the suggestion in [SuggestedWords][com.qualeren.keyboard.inputmethod.latin.SuggestedWords]
         * @param centerPositionInStrip the position of the center of strip view
         * @param typedWordPositionWhenAutoCorrect the position of the raw text
         * @return the position of the suggestion in strip view
         */
        @UsedForTesting
        fun getPositionInSuggestionStrip(
            indexInSuggestedWords: Int,
            centerPositionInStrip: Int,
            typedWordPositionWhenAutoCorrect: Int,
        ): Int {
            // Index 1 takes the center slot and index 0 takes the slot given for the typed word.
            if (indexInSuggestedWords == 1) {
                return centerPositionInStrip
            }
            if (indexInSuggestedWords == 0) {
                return typedWordPositionWhenAutoCorrect
            }

            val div = indexInSuggestedWords + 1
            val dir = div % 2
            val delta = div / 2 // div = 2 or 3 -> delta = 1, ...
            // The remaining indexes alternate around the center. Index 2 gives div 3 and center +
            // 1, index 3 gives center - 2, index 4 gives center + 2, and index 5 gives center - 3.
            return centerPositionInStrip + if (dir == 0) -delta else delta
        }
    }

    init {
        val component = ComponentHolder.instance
        themeProvider = component.themeProvider()

        val res = context.resources
        // Throws if wordViews is empty. The padding is taken from this first view only.
        val wordView0 = wordViews[0]
        horizontalPadding = wordView0.compoundPaddingLeft + wordView0.compoundPaddingRight
        separatorWidth = res.getDimensionPixelSize(R.dimen.config_suggestions_strip_divider_width)

        val stripViewAttr = context.obtainStyledAttributes(
            attrs,
            R.styleable.SuggestionStripView,
            R.attr.suggestionStripViewStyle,
            R.style.SuggestionStripView,
        )
        layoutMode = stripViewAttr.getInt(R.styleable.SuggestionStripView_layoutMode, 0)
        minWeight = ResourceUtils.getFraction(1.0f, R.styleable.SuggestionStripView_minWeight, stripViewAttr)
        wordCount = stripViewAttr.getInt(R.styleable.SuggestionStripView_wordCount, 3)
        secondaryWeight = ResourceUtils.getFraction(
            0.4f,
            R.styleable.SuggestionStripView_secondaryWeightInLandscape,
            stripViewAttr,
        )
        defaultWordCount = stripViewAttr.getInt(
            R.styleable.SuggestionStripView_defaultWordCount,
            2,
        )
        primaryWeight = ResourceUtils.getFraction(
            1.0f,
            R.styleable.SuggestionStripView_primaryWeightInLandscape,
            stripViewAttr,
        )
        // Recycling releases the TypedArray, so every attribute read must come before this line.
        stripViewAttr.recycle()
        // With the default wordCount of 3, the center is index 1 and the left index is 0. A
        // wordCount of 1 gives a center of 0 and a left index of -1.
        centerWordIndex = wordCount / 2
        centerLeftIndex = centerWordIndex - 1
        dividerPadding = res.getDimensionPixelOffset(R.dimen.config_suggestions_strip_divider_padding)
        ellipsisWidth = res.getDimensionPixelSize(R.dimen.config_suggestions_strip_ellipsis_width)
        // Must run after themeProvider is assigned, because the drawable reads the current theme's
        // text color.
        createEllipsisDrawable()
    }

    fun layoutWord(
        res: Context,
        index: Int,
        width: Int,
    ): TextView {
        // The index must be within wordViews.
        val wordView = wordViews[index]
        val word = wordView.text
        if (index == centerWordIndex && useEllipsis) {
            wordView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ellipsisDrawable)
            val drawable = ellipsisDrawable
            if (drawable != null) {
                // A negative padding equal to the drawable's height pulls the ellipsis up so it
                // overlaps the bottom of the text.
                wordView.compoundDrawablePadding = -drawable.intrinsicHeight
            }
        } else {
            // Clears drawables so a view that was the center earlier, or had the ellipsis before,
            // drops it.
            wordView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        // An empty word gets a fixed description string, so accessibility services still announce
        // the slot.
        wordView.contentDescription = if (TextUtils.isEmpty(word)) {
            res.resources.getString(R.string.description_empty_word_content)
        } else {
            word.toString()
        }
        val paint = wordView.paint
        var bestText = word
        if (word != null) {
            val scaleToFit = getScaleToFit(width, paint, word)
            // For example, width 150 with text width 200 gives a scale of 0.75, which is applied
            // as is. Width 100 gives 0.5, so the scale is clamped to 0.7 and the text is
            // ellipsized in the middle to fit the width.
            if (scaleToFit >= 0.7f) {
                paint.textScaleX = scaleToFit
            } else {
                paint.textScaleX = 0.7f
                val isSpanned = word is Spanned
                // The spans are detected by identity against the shared companion instances.
                val hasBoldSpan = isSpanned && (word as Spanned).getSpanStart(boldSpan) >= 0
                val hasUnderlineSpan = isSpanned && (word as Spanned).getSpanStart(underlineSpan) >= 0
                val ellipsized = TextUtils.ellipsize(
                    word,
                    paint,
                    width.toFloat(),
                    TextUtils.TruncateAt.MIDDLE,
                )
                // The spans are re-applied across the whole ellipsized text, so styling runs from
                // its first to its last character.
                if (hasBoldSpan || hasUnderlineSpan) {
                    val ssb = if (ellipsized is Spannable) {
                        ellipsized
                    } else {
                        SpannableString(ellipsized)
                    }
                    bestText = ssb as CharSequence
                    if (hasBoldSpan) {
                        applySpan(ssb, boldSpan)
                    }
                    if (hasUnderlineSpan) {
                        applySpan(ssb, underlineSpan)
                    }
                } else {
                    bestText = ellipsized
                }
            }
        }

        // 1. Preserve text scale calculated above
        val textScaleX = wordView.textScaleX
        // 2. Update text in view
        wordView.text = bestText
        // 3. Reapply preserved text scale
        wordView.textScaleX = textScaleX
        // Empty slots are disabled unless accessibility is enabled.
        wordView.isEnabled = !TextUtils.isEmpty(word) ||
                AccessibilityUtils.instance.isAccessibilityEnabled()
        wordView.setBackgroundColor(Color.TRANSPARENT)
        return wordView
    }

    fun createEllipsisDrawable() {
        val res = context.resources
        val fontSize = context.resources.getDimension(R.dimen.config_suggestions_strip_ellipsis_font_size)
        val color = themeProvider.currentTheme().textColor
        val paint = Paint()
        paint.isAntiAlias = true
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = fontSize
        paint.color = color
        val textBounds = Rect()
        // Measures the bounds of the single ellipsis character at the configured font size.
        paint.getTextBounds("\u2026", 0, 1, textBounds)
        // Adding 0.5 before rounding an integer rounds it up by one. Bounds of 20×6 give a width
        // of 21 and a height of 7.
        val width = (textBounds.width() + 0.5f).roundToInt()
        val height = (textBounds.height() + 0.5f).roundToInt()
        // The bitmap is one and a half times the rounded glyph height, so 7 becomes 10. This
        // leaves room below the baseline.
        val bitmap = Bitmap.createBitmap(
            width,
            height * 3 / 2,
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)
        // With center alignment, x = width / 2 centers the glyph, and the baseline sits at the
        // rounded glyph height.
        canvas.drawText("\u2026", (width / 2).toFloat(), height.toFloat(), paint)
        val d = BitmapDrawable(res, bitmap)
        // Matches the drawable's target density to the canvas density so it draws at the bitmap's
        // pixel size.
        d.setTargetDensity(canvas)
        ellipsisDrawable = d
    }
}
