package app.stickers.ui

import android.view.View
import android.view.ViewGroup

/**
 * The packs screen's full-screen error: a view put over the screen while an error shows; the
 * screen takes it away from its parent when its view goes.
 */
class FullScreenErrorPresenter {
    var errorView: View? = null

    /** No connection: the message goes in place of the (hidden) list. */
    fun addFirstRow(list: View) = show(list, com.calsara.keyboard.R.string.error_no_internet)

    /** Nothing to show: the message goes in place of the (hidden) list. */
    fun addSecondRow(list: View) = show(list, com.calsara.keyboard.R.string.error_nothing_to_show)

    private fun show(list: View, message: Int) {
        detachFromParent()
        // A list not yet in its screen (the grid's first view) gets the message once it is.
        val parent = list.parent as? ViewGroup ?: return run { list.post { if (list.parent != null) show(list, message) } }
        val view = android.widget.TextView(list.context).apply {
            setText(message)
            gravity = android.view.Gravity.CENTER
        }
        parent.addView(view, ViewGroup.LayoutParams(-1, -1))
        errorView = view
    }

    fun detachFromParent() {
        val view = errorView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        errorView = null
    }
}
