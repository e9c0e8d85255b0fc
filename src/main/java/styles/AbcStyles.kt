package styles

import android.content.Context
import com.qualeren.keyboard.R

/**
 * The look of the abc bar under a panel: the theme it reads its colours from, and the colour of
 * its divider.
 */
class AbcStyles(val themeRepository: Any, private val context: Context) {
    val backgroundColor: Int
        get() = context.getColor(R.color.engine_key_functional_background)
}
