// Tints a view's background drawable (a chat bubble, a button) without touching other users of the drawable.
package views

import android.view.View

fun View.tintBackground(color: Int) {
    val drawable = background ?: return
    background = drawable.mutate().apply { setTint(color) }
}
