/*
 * Looks up, on demand as a zero-argument function, a binding tied to a toolbar view, chosen by
 * kind.
 */
package app.browser.toolbar

import android.view.View
import com.jalbedor.browser.presentation.screen.BrowserToolbarView
import com.jalbedor.browser.presentation.screen.BrowserWebView
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import app.databinding.BrowserPopupBinding
import ui.viewbinding.BrowserToolbarBinding

class ToolbarViewLookup(
    private val view: BrowserToolbarView,
    private val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Kind 0 binds the toolbar itself, and any other kind binds the popup two parents up and
     * returns its web view.
     */
    override fun invoke() = when (kind) {
        0 -> BrowserToolbarBinding.bind(view)
        else -> BrowserPopupBinding.bind(view.getParent().getParent() as View).webView as BrowserWebView
    }
}
