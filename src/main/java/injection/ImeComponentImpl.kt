/*
 * Implements ImeComponent for one MochaIME. The editor, keys handler, navigator, views handler and
 * lifecycle owner are read from the service on every call. Analytics, the languages provider, the
 * expand button, its screen state and the config repository are each built by Kotlin's
 * synchronized lazy on first access, and that one instance is returned afterwards.
 */
package injection

import analytics.KeyboardAnalytics
import android.content.Context
import app.di3.BrowserComponentDependencies
import app.keyboard.config.KeyboardConfigRepository
import app.keyboard.core.Editor
import app.keyboard.core.KeysHandler
import app.keyboard.core.LifecycleOwner
import app.keyboard.core.Navigator
import app.keyboard.core.SubtypeLanguageProvider
import app.keyboard.core.InputServices
import app.keyboard.core.ViewsHandler
import app.ui3.ButtonState
import app.ui3.NestedButtonsHolder
import app.ui3.UnitProvider
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager
import com.qualeren.keyboard.inputmethod.latin.settings.ImeLanguagesProvider
import reporting.KeyboardAnalyticsReporter

/**
 * The keyboard service's component, built in its onCreate from the app's component. The
 * keyboard's parts come from the service; the others are made once, on first use, and kept for
 * the life of the service.
 */
class ImeComponentImpl(
    private val appComponent: BrowserComponentDependencies,
    private val ime: MochaIME,
) : ImeComponent {
    /**
     * Built on the first getKeyboardAnalytics() call, from the editor and navigator the service
     * holds at that moment, and reports through the app component's analytics.
     */
    private val analytics: KeyboardAnalytics by lazy {
        KeyboardAnalyticsReporter(ime.editor, appComponent.analytics, ime.navigator)
    }
    private val languagesProvider: ImeLanguagesProvider by lazy { SubtypeLanguageProvider(InputServices()) }
    /**
     * Starts with UnitProvider.INSTANCE as its root. Every caller gets this same holder, so they
     * all share its state.
     */
    private val expandButton by lazy { NestedButtonsHolder().apply { root = UnitProvider.INSTANCE } }
    private val expandedScreenState by lazy { ButtonState() }
    private val keyboardConfigRepository by lazy { KeyboardConfigRepository(ime) }

    override fun getContext(): Context = ime

    override fun getKeyboardAnalytics(): KeyboardAnalytics = analytics

    override fun getEditor(): Editor = ime.editor

    override fun getKeysHandler(): KeysHandler = ime.keysHandler

    override fun getLifecycleOwner(): LifecycleOwner = ime.lifecycleOwner

    override fun getNavigator(): Navigator = ime.navigator

    override fun getViewsHandler(): ViewsHandler = ime.viewsHandler

    override fun getImeLanguagesProvider(): ImeLanguagesProvider = languagesProvider

    /**
     * Not kept by this component: each call returns whatever RichInputMethodManager.instance holds
     * at that moment.
     */
    override fun getRichInputMethodManager(): RichInputMethodManager = RichInputMethodManager.instance

    override fun getKeyboardExpandButton(): NestedButtonsHolder = expandButton

    override fun getExpandedKeyboardButtonScreenState(): ButtonState = expandedScreenState

    override fun keyboardConfigRepository(): KeyboardConfigRepository = keyboardConfigRepository
}
