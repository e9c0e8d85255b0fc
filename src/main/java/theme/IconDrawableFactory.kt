package theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The keys' icons, tinted with the theme's colours. */
class IconDrawableFactory(private val context: Context, @Suppress("UNUSED_PARAMETER") themeColors: ThemeColors) {
    fun createIcon(resId: Int, color: Int): Drawable = createStatefulIcon(resId, ColorStateList.valueOf(color))

    /** The icon tinted with the colour of each state (pressed, default...). */
    fun createStatefulIcon(resId: Int, colors: ColorStateList): Drawable {
        val icon = ContextCompat.getDrawable(context, resId)!!.mutate()
        icon.setTintList(colors)
        return icon
    }
}
