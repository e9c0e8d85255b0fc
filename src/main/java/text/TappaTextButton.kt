// The toolbar's AI chat button: a tap opens the chat screen in the keyboard, and the button shows
// as active while that screen is open.
package text

import android.content.ClipboardManager
import android.content.Context
import app.analytics.ScreenEvent
import app.chat2.ChatPresenter
import app.chat2.ChatScreen
import app.chat2.KeyboardBackgrounds
import app.core.LinkOpener
import app.keyboard.core.ButtonBase
import app.keyboard.core.Editor
import app.keyboard.core.Navigator
import app.keyboard.core.ViewsHandler
import app.tasks.Task
import app.tracking.Analytics
import com.qualeren.keyboard.R
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import reporting.buttonTappedEvent

class TappaTextButton(
    private val navigator: Navigator,
    private val viewsHandler: ViewsHandler,
    private val editor: Editor,
    private val presenter: Provider<ChatPresenter>,
    private val linkOpener: Provider<LinkOpener>,
    private val styles: Provider<KeyboardBackgrounds>,
    private val context: Context,
    private val analytics: Analytics,
) : ButtonBase() {
    init {
        // As the toolbar's other buttons: scrollOffset is drawn as the icon, badgeCount is the title's
        // string in the expanded buttons.
        title = "jalbedorText"
        setBadgeCount(R.string.chat_button_title)
        setScrollOffset(R.drawable.ic_toolbar_chat)
        setVisible(false)
    }

    override fun onAction() {
        analytics.dispatch(buttonTappedEvent("jalbedorText", ScreenEvent.TOOLBAR), false)
        val screen = ChatScreen(
            viewsHandler,
            Task { setVisible(true) },
            Task { setVisible(false) },
            presenter.get(),
            Dispatchers.Main,
            editor,
            linkOpener.get(),
            styles.get(),
            context,
            context.getSystemService(ClipboardManager::class.java),
        )
        navigator.pushScreen(screen)
    }
}
