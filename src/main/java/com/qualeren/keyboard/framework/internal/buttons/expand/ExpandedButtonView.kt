/*
 * Draws a toolbar-style button: a background tinted with a faded primary color, an icon centered
 * inside it, an optional notification badge on its top-right corner, and a wrapped title below it.
 * Sizes come from dimension resources read once at construction, and colors come from the palette
 * of the theme object fetched from ComponentHolder. The title and badge setters store the value
 * and invalidate. The icon and tint setters, and setEnabled, go through updateIconTint. onMeasure
 * sets the height to fit the button plus the wrapped title, and onDraw paints in that same
 * vertical order.
 */
package com.qualeren.keyboard.framework.internal.buttons.expand

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import androidx.core.graphics.withTranslation
import com.qualeren.keyboard.framework.R
import androidx.core.content.ContextCompat as ActivityLauncher
import injection.ComponentHolder
import androidx.core.graphics.ColorUtils

internal class ExpandedButtonView(
    context: Context,
    attrs: AttributeSet?
) : android.view.View(context, attrs) {
    /**
     * Its palette's primaryColor feeds the title, the badge, the faded background and the optional
     * icon tint.
     */
    private val presenter = ComponentHolder.component.toolbarTheme()

    var title: String? = null
        set(value) {
            field = value
            invalidate()
        }

    private val titlePaint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        color = presenter.palette.primaryColor
        textSize = resources.getDimension(R.dimen.lpm_button_text_size)
    }

    /**
     * These sizes are filled by buttonButtonWidthInit in the init block below and stay zero until
     * then; onMeasure and onDraw read them.
     */
    private var buttonWidth: Float = 0F
    private var buttonHeight: Float = 0F
    private var topPadding: Float = 0F
    private var badgeRadius: Float = 0F
    private var titleSpacing: Float = 0F

    init {
        buttonButtonWidthInit()
    }

    private var iconDrawable: Drawable? = null

    var icon: Drawable?
        get() = iconDrawable
        set(value) {
            iconDrawable = value
            updateIconTint()
        }

    var useTint = false
        set(value) {
            field = value
            updateIconTint()
        }

    var hasNotifications = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * CLEAR erases whatever lies under the circle, cutting a transparent gap around the badge;
     * this depends on the software layer set in the last init block.
     */
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
    }
    private val badgePaint = Paint().apply {
        color = presenter.palette.primaryColor
        isAntiAlias = true
    }

    private fun buttonButtonWidthInit() {
        buttonWidth = resources.getDimension(R.dimen.lpm_button_width)
        buttonHeight = resources.getDimension(R.dimen.lpm_button_height)
        topPadding = resources.getDimension(R.dimen.lpm_button_top_padding)
        badgeRadius = resources.getDimension(R.dimen.lpm_button_badge_radius)
        titleSpacing = resources.getDimension(R.dimen.lpm_button_title_spacing)
    }

    // Built on each access from the current title and measured width.
    private val titleLayout: StaticLayout?
        get() {
            return title?.let {
                StaticLayout.Builder
                    .obtain(it, 0, it.length, titlePaint, measuredWidth)
                    .build()
            }
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateIconTint()
    }

    fun updateIconTint() {
        // mutate() keeps the tint and alpha from reaching other drawables that share this state.
        // Without useTint the icon keeps its own colors. Disabled icons draw at about half opacity.
        iconDrawable = iconDrawable?.mutate()?.apply {
            if (useTint) setTint(presenter.palette.primaryColor) else setTintList(null)
            alpha = if (isEnabled) 255 else 127
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Centers the fixed-size button horizontally; for example, a measured width of 80 and a
        // button width of 48 give buttonX 16. The title starts titleSpacing below the button.
        val buttonX = (measuredWidth - buttonWidth) / 2F
        val textX = measuredWidth / 2F
        val textY = topPadding + buttonHeight + titleSpacing

        // The paint's CENTER alignment centers each wrapped line on x = 0, so translating to half
        // the width centers the title in the view.
        titleLayout?.run {
            canvas.withTranslation(textX, textY) { draw(canvas) }
        }

        canvas.withTranslation(buttonX, topPadding) {
            background.run {
                setBounds(0, 0, buttonWidth.toInt(), buttonHeight.toInt())
                draw(canvas)
            }

            icon?.run {
                // Centers the icon at its intrinsic size; for a 48 button and a 24 icon the bounds
                // run from 12 to 36, since (24 + 48) / 2 = 36.
                val offset = (buttonWidth - intrinsicWidth) / 2F
                val update = (buttonHeight - intrinsicHeight) / 2F
                setBounds(
                    offset.toInt(), update.toInt(),
                    ((intrinsicWidth + buttonWidth) / 2F).toInt(),
                    ((intrinsicHeight + buttonHeight) / 2F).toInt())
                draw(canvas)
            }

            // Both circles are centered on the button's top-right corner: the larger cleared
            // circle of radius topPadding cuts a gap, then the filled badge is drawn inside it.
            if (hasNotifications) {
                drawCircle(buttonWidth, 0F, topPadding, clearPaint)
                drawCircle(buttonWidth, 0F, badgeRadius, badgePaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super keeps the width from the spec and must run first, because titleLayout wraps to
        // measuredWidth. Only the height is replaced: topPadding 8, button 48, spacing 4 and a
        // 20-pixel title give 80, and with no title the height ends after the spacing.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        run {
            val textHeight = topPadding + buttonHeight + titleSpacing + (titleLayout?.height ?: 0)
            setMeasuredDimension(measuredWidth, textHeight.toInt())
        }
    }

    private val background = ActivityLauncher.getDrawable(context, R.drawable.lpm_button_background)!!
        .also {
            val buttonColor = presenter.palette.primaryColor
            // The tint keeps the primary color's RGB at a tenth of its alpha, so an alpha of 255
            // becomes 25.
            val alpha = (Color.alpha(buttonColor) * 10 * 0.01F).toInt()

            val filtered: Int = ColorUtils.setAlphaComponent(
                buttonColor,
                alpha
            )
            // filtered is 0 only for a fully transparent black primary color, and in that case the
            // drawable keeps its own color.
            if (filtered != 0) {
                it.setTint(filtered)
            }
        }

    init {
        // Software rendering makes clearPaint's CLEAR mode erase pixels in this view's own layer,
        // so the gap shows whatever is behind the view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

}
