/*
 * Draws a theme's download state in a single custom view: a frame with a cloud icon when not
 * downloaded, a frame with a checkmark when selected, or a percentage with a progress ring on a
 * filled background while downloading. Assigning state triggers a redraw, and onDraw chooses what
 * to paint from that state alone. Any other state, including the default, paints nothing. The
 * paints are set up once from styled attributes in the constructor and reused on every draw.
 */
package com.calsara.keyboard.features.mainApp.themes.themes

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import com.calsara.keyboard.features.mainApp.themes.R

/** Show download state in a ring indicator or show the download button for the theme. */
class ThemeStateView : View {
    private val backgroundPaint = Paint()
    private val textPaint = Paint().apply { isAntiAlias = true }
    private val ringPaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    private val bounds = Rect()
    /**
     * The default matches no branch in onDraw, so a fresh view stays blank until another state is
     * assigned.
     */
    var state: DownloadState = Downloaded.INSTANCE
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Only the two-argument XML inflation constructor exists; stroke width and text size fall back
     * to 1F when the attributes are missing.
     */
    @SuppressLint("ResourceType")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ThemeStateView,
            0,
            0
        )
        ringPaint.strokeWidth = typedArray.getDimension(
            R.styleable.ThemeStateView_ring_stroke_width,
            1F
        )
        backgroundPaint.color = context.getColor(
            R.color.theme_download_state_background
        )
        // TypedArray.getFont needs API 26; older versions resolve the font resource id through
        // ResourcesCompat, and a missing attribute (-1) leaves the typeface null.
        textPaint.typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            typedArray.getFont(R.styleable.ThemeStateView_download_state_font)
        } else {
            typedArray.getResourceId(R.styleable.ThemeStateView_download_state_font, -1)
                .let {
                    if (it != -1) {
                        ResourcesCompat.getFont(context, it)
                    } else {
                        null
                    }
                }
        }
        textPaint.textSize =
            typedArray.getDimension(R.styleable.ThemeStateView_download_state_text_size, 1F)
        // Recycled only after every value above has been read; the array must not be used after
        // this.
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Copied to a local so the `is Downloading` branch can smart-cast it, which a property
        // with a custom setter does not allow.
        val currentState = state
        when {
            currentState == NotDownloaded.INSTANCE -> {
                val downloadIcon = AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_current_theme_frame
                )
                if (downloadIcon != null) {
                    // Draw the ellipse
                    drawFixedSizeDrawable(canvas, downloadIcon)
                }
                val downloadCloud = AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_download_cloud
                )
                if (downloadCloud != null) {
                    // Draw the cloud
                    drawCenteredDrawable(canvas, downloadCloud)
                }
            }

            currentState == Selected.INSTANCE -> {
                val downloadIcon = AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_current_theme_frame
                )
                if (downloadIcon != null) {
                    // Draw the ellipse
                    drawFixedSizeDrawable(canvas, downloadIcon)
                }
                val checkIcon = AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_theme_checkmark
                )
                if (checkIcon != null) {
                    // Draw the checkmark
                    drawCenteredDrawable(canvas, checkIcon)
                }
            }

            currentState is Downloading -> {
                val ratio = currentState.downloaded
                // bounds is reused: first it holds the view's rect for the background, then
                // getTextBounds overwrites it with the text's size.
                getDrawingRect(bounds)
                canvas.drawRect(bounds, backgroundPaint)
                // Fraction 0.42 gives "42%" here and a sweep of 151.2 degrees below.
                val downloadText = "${(ratio * 100).toInt()}%"
                textPaint.color = context.getColor(R.color.theme_download_state_ring_color)
                ringPaint.color = context.getColor(R.color.theme_download_state_ring_color)
                textPaint.getTextBounds(downloadText, 0, downloadText.length, bounds)
                val centerX = width * .5F
                val centerY = height * .5F
                val textWidth = bounds.width()
                val textHeight = bounds.height()
                // The baseline lands at centerY plus half the text height, which centers the
                // glyphs vertically: height 100 and text height 20 give a baseline at 60.
                canvas.drawText(
                    downloadText,
                    centerX - (textWidth * .5F),
                    centerY - (textHeight * .5F) + textHeight,
                    textPaint
                )
                // radius is used as the side of the ring's bounding square, so the ring is three
                // times the text size across: 12px text gives a 36px square centered in the view.
                val radius = textPaint.textSize * 3
                val left = centerX - radius / 2
                val top = centerY - radius / 2
                // -90 degrees starts at the top, and the positive sweep runs clockwise, filling
                // the whole circle at ratio 1.
                canvas.drawArc(
                    /* left = */ left,
                    /* top = */ top,
                    /* right = */ left + radius,
                    /* bottom = */ top + radius,
                    /* startAngle = */ -90F,
                    /* sweepAngle = */ 360F * ratio,
                    /* useCenter = */ false,
                    /* paint = */ ringPaint
                )
            }
        }
    }

    // Functions to draw and position drawables
    private fun drawCenteredDrawable(canvas: Canvas, drawable: Drawable) {
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        // Centers at intrinsic size: view width 100 and icon width 24 give x = 38.
        val x = (width * 0.5f - drawableWidth * 0.5f).toInt()
        val y = (height * 0.5f - drawableHeight * 0.5f).toInt()
        drawable.setBounds(x, y, x + drawableWidth, y + drawableHeight)
        drawable.draw(canvas)
    }

    private fun drawFixedSizeDrawable(canvas: Canvas, drawable: Drawable) {
        // Unlike the centered icons, the frame takes a fixed size from resources; width 100 and
        // size 60 give x = 20, with integer division rounding odd gaps down.
        val size =
            context.resources.getDimensionPixelSize(R.dimen.theme_grid_item_download_state_ellipse_width)
        val x = (width - size) / 2
        val y = (height - size) / 2
        drawable.setBounds(x, y, x + size, y + size)
        drawable.draw(canvas)
    }
}
