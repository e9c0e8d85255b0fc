/*
 * Draws a theme's status badge: a tinted circle with a check icon when Active, a tinted circle
 * with a download icon when Downloaded, and nothing when Available or Downloading. Setting state
 * invalidates the view, so the next onDraw shows the new state. styles must be assigned before the
 * view draws in either drawn state, or the lateinit access throws.
 */
package com.qualeren.keyboard.themesButton.internal.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.theme.picker.ThemeStyles
import com.qualeren.keyboard.R

class ThemeStateView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Supplies the palette tints and the context used to load drawables. It is read only when
     * drawing the Active or Downloaded state.
     */
    lateinit var styles: ThemeStyles
    var state: ThemeState = ThemeState.Available
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        when (state) {
            ThemeState.Active -> {
                val backgroundTint = styles.palette().primaryTint()
                // mutate gives this drawable its own state, so setTint does not recolour other
                // users of the same resource. A tint of 0 keeps the drawable's own colour.
                val background = ContextCompat.getDrawable(styles.context, R.drawable.shape_circle)!!.mutate()
                if (backgroundTint != 0) background.setTint(backgroundTint)
                drawFixedBackground(canvas, background)
                val iconTint = styles.palette().iconTint()
                val icon = ContextCompat.getDrawable(styles.context, R.drawable.ic_check_small)!!.mutate()
                if (iconTint != 0) icon.setTint(iconTint)
                drawIntrinsic(canvas, icon)
            }
            ThemeState.Downloaded -> {
                val backgroundTint = styles.palette().secondaryTint()
                val background = ContextCompat.getDrawable(styles.context, R.drawable.shape_circle)!!.mutate()
                if (backgroundTint != 0) background.setTint(backgroundTint)
                drawFixedBackground(canvas, background)
                val iconTint = styles.palette().iconTint()
                val icon = ContextCompat.getDrawable(styles.context, R.drawable.ic_download)!!.mutate()
                if (iconTint != 0) icon.setTint(iconTint)
                drawIntrinsic(canvas, icon)
            }
            ThemeState.Available, ThemeState.Downloading -> Unit // nothing is drawn
        }
    }

    /**
     * Centres a square of size_mini pixels. For example, a 100×60 view with a 40 px diameter gets
     * bounds (30,10,70,50). In a view smaller than the diameter, left and top go negative and the
     * circle extends past the edges.
     */
    fun drawFixedBackground(canvas: Canvas, drawable: Drawable) {
        val diameter = context.resources.getDimensionPixelSize(R.dimen.size_mini)
        val left = (width - diameter) / 2
        val top = (height - diameter) / 2
        val right = left + diameter
        val bottom = top + diameter
        drawable.setBounds(left, top, right, bottom)
        drawable.draw(canvas)
    }

    /**
     * Centres the drawable at its own size, so it is never scaled. For example, a 24×24 icon in a
     * 100×60 view gets bounds (38,18,62,42).
     */
    fun drawIntrinsic(canvas: Canvas, drawable: Drawable) {
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        val left = (width - intrinsicWidth) / 2
        val top = (height - intrinsicHeight) / 2
        val right = left + intrinsicWidth
        val bottom = top + intrinsicHeight
        drawable.setBounds(left, top, right, bottom)
        drawable.draw(canvas)
    }
}
