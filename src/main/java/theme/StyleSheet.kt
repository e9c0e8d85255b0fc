// A themed surface of the keyboard (a panel's background): the drawable it is painted with.
package theme

import android.graphics.drawable.Drawable

interface StyleSheet {
    fun background(): Drawable?
}
