package app.stickers.ui

import android.view.View
import android.view.ViewGroup

/**
 * The packs screen's full-screen error: a view put over the screen while an error shows; the
 * screen takes it away from its parent when its view goes.
 */
class FullScreenErrorPresenter {
    var errorView: View? = null

    fun detachFromParent() {
        val view = errorView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        errorView = null
    }
}
