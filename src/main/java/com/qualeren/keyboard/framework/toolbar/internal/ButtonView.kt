/*
 * Image button for a toolbar that, while activated, paints a pressed background joined to its
 * bottom edge, then the image, then an optional notification dot. Drawing stacks in that order:
 * background, image, dot. Setting styles or hasNotification invalidates the view, so the next
 * onDraw uses the new value. The CLEAR paints cut transparent holes, and the view is put on a
 * software layer at construction for them.
 */
package com.qualeren.keyboard.framework.toolbar.internal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import app.core.LogFacade
import app.sync.ThemeSettings
import app.sync.ToolbarStyles
import androidx.appcompat.widget.AppCompatImageView
import com.qualeren.keyboard.framework.R

class ButtonView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {

    var styles: ToolbarStyles? = null
        set(value) {
            field = value
            invalidate()
        }

    var hasNotification: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private val notificationPaint = Paint().apply {
        isAntiAlias = true
    }

    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
    }

    private val cutoutPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
    }

    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val path = Path()

    /**
     * Must return a Number, because onDraw casts it and uses its int value as the fill colour. Any
     * other result throws ClassCastException when the button is drawn activated.
     */
    var getPressedBackgroundColor: () -> Any? = ThemeSettings.defaultPressedBackgroundColor

    // Software layer for the CLEAR xfermode paints
    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        if (isActivated) {
            fillPaint.color = (getPressedBackgroundColor() as Number).toInt()

            path.reset()
            val buttonHeight = resources.getDimension(R.dimen.button_height)
            // The corners take a quarter of the space below the button body. For example, a 60 px
            // view with a 40 px button height gives a radius of (60 - 40) * 0.25 = 5 px.
            val cornerRadius = (height - buttonHeight) * 0.25f
            // A bottom strip is filled, then rounded shapes centred on the left and right edges
            // are cleared, so the strip curves into the edges. The body is then filled from
            // buttonHeight down.
            canvas.drawRect(0f, height - cornerRadius, width.toFloat(), height.toFloat(), fillPaint)
            canvas.drawRoundRect(
                -cornerRadius,
                0f,
                cornerRadius,
                height.toFloat(),
                cornerRadius,
                cornerRadius,
                clearPaint
            )
            canvas.drawRoundRect(
                width - cornerRadius,
                0f,
                width + cornerRadius,
                height.toFloat(),
                cornerRadius,
                cornerRadius,
                clearPaint
            )
            canvas.drawRoundRect(
                cornerRadius,
                buttonHeight,
                width - cornerRadius,
                height.toFloat(),
                cornerRadius,
                cornerRadius,
                fillPaint
            )
        }

        super.onDraw(canvas)

        if (hasNotification && (isActivated || isEnabled)) {
            val resources = context.resources
            val buttonHorizontalPadding =
                resources.getDimension(R.dimen.button_horizontal_padding)
            val notificationSize = resources.getDimension(R.dimen.notification_size)

            // Right edge of the centred drawable, or 0 without a drawable
            val cx =
                drawable?.let { drawable ->
                    (canvas.width + drawable.intrinsicWidth) / 2f
                } ?: 0f
            val cy = resources.getDimension(R.dimen.notification_offset)

            LogFacade.logger.verbose("styles = $styles")

            // Falls back to yellow when styles, its colours or the notification colour are null.
            val color = styles?.colors?.notificationColor ?: Color.YELLOW

            notificationPaint.color = color
            // The clear circle of radius notificationSize removes image pixels before the dot is
            // filled with radius button_horizontal_padding. For a 100 px canvas and a 24 px
            // drawable, the centre x is (100 + 24) / 2 = 62.
            canvas.drawCircle(cx, cy, notificationSize, cutoutPaint)
            canvas.drawCircle(cx, cy, buttonHorizontalPadding, notificationPaint)
        }
    }

}
