package stylesheets

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import styles.AbcStyles

/** The abc bar's look for what it holds (a selected filter chip): the bar's background colour. */
class AbcBarStyles(private val styles: AbcStyles) {
    fun createDrawable(): Drawable = ColorDrawable(styles.backgroundColor)
}
