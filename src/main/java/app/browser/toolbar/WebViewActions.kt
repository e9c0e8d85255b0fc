/*
 * Runs one of several actions on a web view, chosen by kind, as a zero-argument function that
 * returns a view, a client or Unit.
 */
package app.browser.toolbar

import android.view.View
import com.qualeren.sdk.MochaSdk
import com.jalbedor.browser.presentation.screen.BrowserWebView
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import browser.webview.SearchWebViewClient
import ui.popup.BrowserPopupBinding
import ui.viewbinding.BrowserToolbarBinding

class WebViewActions(
    private val view: BrowserWebView,
    private val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke() = when (kind) {
        // Kind 0 binds the popup around the web view's parent and returns its toolbar view.
        0 -> (BrowserPopupBinding.bind(
            view.getParent() as View,
        ).toolbar as BrowserToolbarBinding).toolbarView
        // The client gets the search URL format getter as a function reference, not as a value
        // read now.
        1 -> SearchWebViewClient(view.analytics, MochaSdk.Config()::getIkbSearchUrlFormat)
        2 -> {
            view.homeNavigating = true
            Unit
        }
        else -> {
            view.homeNavigating = false
            view.keyboardHandler.reset()
            Unit
        }
    }
}
