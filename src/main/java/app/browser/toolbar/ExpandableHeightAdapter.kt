/*
 * Exposes the height of the presenter's expandable view as the position value of a
 * PositionAccessor. Reading and writing the position go through that view's layout height.
 */
package app.browser.toolbar

import app.keyboard.core.ViewsHandler
import com.jalbedor.browser.presentation.screen.ExpandableBrowserView

class ExpandableHeightAdapter(
    private val owner: BrowserScreenPresenter,
    host: ViewsHandler,
) : PositionAccessor(host) {

    override fun getPosition(): Int {
        // Reads 0 when there is no binding or no expandable view.
        val view = owner.binding?.expandableView as ExpandableBrowserView? ?: return 0
        return view.height
    }

    override fun setPosition(value: Int) {
        val view = owner.binding?.expandableView as ExpandableBrowserView?
        if (view != null && view.layoutParams != null) {
            // The view is looked up from the binding again, and a null result skips the write.
            val target = owner.binding?.expandableView as ExpandableBrowserView? ?: return
            val layoutParams = target.layoutParams.apply {
                height = value
            }
            target.layoutParams = layoutParams
        }
    }
}
