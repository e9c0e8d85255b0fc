// The toolbar's in-keyboard browser button: a tap opens the browser on the search start page as a keyboard screen,
// and the button shows as active while that screen is open.
package button

import android.content.Context
import app.analytics.Analytics
import app.analytics.ScreenEvent
import app.browser.toolbar.BrowserSearchScreen
import app.callbacks.ActionCallback
import app.keyboard.core.ButtonBase
import app.keyboard.core.LifecycleOwner
import app.keyboard.core.Navigator
import app.keyboard.core.ViewsHandler
import browser.webview.KeyboardHandler
import com.jalbedor.browser.R
import reporting.buttonTappedEvent
import tracking.AnalyticsHolder

class BrowserButton(
    private val keyboardHandler: KeyboardHandler,
    private val navigator: Navigator,
    private val viewsHandler: ViewsHandler,
    private val appContext: Context,
    private val analyticsStore: Analytics,
    @Suppress("UNUSED_PARAMETER") lifecycleOwner: LifecycleOwner,
) : ButtonBase() {
    init {
        // As the toolbar's other buttons: scrollOffset is drawn as the icon, badgeCount is the title's
        // string in the expanded buttons.
        title = "browser"
        setBadgeCount(R.string.browser_button_title)
        setScrollOffset(R.drawable.ic_toolbar_browser)
        setVisible(false)
    }

    override fun onAction() {
        analyticsStore.dispatch(buttonTappedEvent("embeddedBrowser", ScreenEvent.TOOLBAR), false)
        val analytics = AnalyticsHolder().apply { analytics = analyticsStore }
        val screen = BrowserSearchScreen(
            viewsHandler,
            keyboardHandler,
            ActionCallback { setVisible(true) },
            ActionCallback { setVisible(false) },
            analytics,
            appContext,
        )
        navigator.pushScreen(screen)
    }
}
