// The look a keyboard search panel's layout takes from the keyboard theme: its context, container and colours, and the empty state's icon and text colour (StyleSet).
package search

import android.content.Context
import theme.StyleSet
import theme.StyleSheet

interface SearchStyles : StyleSet {
    val context: Context
    val containerStyle: StyleSheet

    fun colors(): Colors

    /** The theme's background and foreground (text, icons) colours as ARGB ints. */
    interface Colors {
        fun background(): Int

        fun foreground(): Int
    }
}
