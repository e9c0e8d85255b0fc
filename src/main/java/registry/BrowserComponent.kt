// The in-keyboard browser's component: the keyboard service it runs in, the keyboard's parts (views, editor,
// keys, lifecycle), the key input into the page, analytics, the SDK graph and the search fields of the popup.
package registry

import android.content.Context
import android.inputmethodservice.InputMethodService
import app.analytics.Analytics
import app.browser.toolbar.Defaults
import app.browser.toolbar.InputFieldRegistry
import app.di3.BrowserComponentDependencies
import app.theme2.ThemeRepository
import browser.webview.BrowserPreferences
import browser.webview.KeyboardHandler
import com.qualeren.keyboard.framework.MochaIME
import dagger.internal.DoubleCheck
import ime.KeyboardHost
import javax.inject.Provider

class BrowserComponent(
    /** The keyboard service; the same object as [ime]. */
    @JvmField val inputMethodService: InputMethodService,
    @JvmField val ime: KeyboardHost,
    /** The program's graph (context, analytics, theme repository...). */
    @JvmField val sdkComponent: BrowserComponentDependencies,
    private val keyboardHandlerProvider: Provider<KeyboardHandler>,
) {
    /** What the popup is built from: the context its views inflate in and the themes they are styled by. */
    class Dependencies(@JvmField val context: Context, @JvmField val tabsStore: ThemeRepository)

    @JvmField
    val dependencies = Dependencies(inputMethodService, sdkComponent.themeRepository())

    /** The search fields of the open popup; one registry for the keyboard's lifetime. */
    @JvmField
    val browserPopupLifecycleOwnerProvider: Provider<InputFieldRegistry> = DoubleCheck.provider(Defaults.defaultModule)

    private val keyboardHandler: Provider<KeyboardHandler> = DoubleCheck.provider(keyboardHandlerProvider)

    fun keyboardHandler(): KeyboardHandler = keyboardHandler.get()

    fun analytics(): Analytics = sdkComponent.analytics

    companion object {
        /**
         * The browser's component for a keyboard service that starts: the key input into the page goes
         * through the service's views and editor, with the browser's own preferences.
         */
        @JvmStatic
        fun create(ime: MochaIME, graph: BrowserComponentDependencies): BrowserComponent =
            BrowserComponent(ime, ime, graph, Provider { KeyboardHandler(ime.viewsHandler, ime.editor, BrowserPreferences(ime)) })
    }
}
