package common

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** The picker's button background: a rounded pill in the keyboard's accent colour. */
object ButtonBackgrounds {
    @JvmStatic
    fun create(context: Context): Drawable = GradientDrawable().apply {
        cornerRadius = 24f * context.resources.displayMetrics.density
        setColor(0xFF1565C0.toInt())
    }
}
