package widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** A screen's main button: the picker's pill while the button acts, a grey one while it cannot. */
object ButtonBackgrounds {
    @JvmStatic
    fun enabledBackground(context: Context): Drawable = common.ButtonBackgrounds.create(context)

    @JvmStatic
    fun disabledBackground(context: Context): Drawable =
        (common.ButtonBackgrounds.create(context) as GradientDrawable).apply { setColor(0xFFBDBDBD.toInt()) }
}
