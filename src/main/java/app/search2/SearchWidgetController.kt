/*
 * Shows a search widget above the keyboard toolbar while no screen is open, the keyboard context
 * is browser and the device is in portrait, and removes it otherwise. updateVisibility makes that
 * decision. It runs after onBackPressed refreshes the context, on updateViewLayout and on each
 * navigator state change. While the widget is shown, the surrounding text is searched once and
 * onTextTyped is registered with the editor, so typed text triggers a search when the client
 * config enables it. onStart subscribes to navigator state and onStop unsubscribes and hides the
 * widget.
 */
package app.search2

import app.core.LogFacade
import app.keyboard.core.Editor
import app.keyboard.core.ImeLifecycleListener
import app.keyboard.core.InputConnectionEditor
import app.keyboard.core.KeyboardViewManager
import app.keyboard.core.Navigator
import app.keyboard.core.ScreenNavigator
import app.keyboard.core.ScreenStateListener
import app.keyboard.core.ViewsHandler
import app.util.isPortrait
import android.content.Context
import android.widget.FrameLayout
import com.qualeren.sdk.KeyboardContext
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Search
import com.qualeren.sdk.search.MochaSearchWidget

class SearchWidgetController(
    private val editor: Editor,
    private val keyboardViews: ViewsHandler,
    private val context: Context,
    private val navigator: Navigator,
) : ImeLifecycleListener, ScreenStateListener {

    /**
     * Non-null only while this controller's frame is placed above the toolbar. It keeps repeated
     * show calls from building a second widget.
     */
    private var viewAboveToolbar: FrameLayout? = null
    /**
     * Assigned only in onBackPressed; until then updateVisibility treats it as no context.
     */
    private lateinit var keyboardContext: KeyboardContext

    init {
        MochaSdk.QuickLinks().setQuickLinksEnabledInContexts(browserContexts)
    }

    fun updateVisibility() {
        val logger = LogFacade.logger
        logger.verbose("check")
        // The casts here and below require the concrete ScreenNavigator, KeyboardViewManager and
        // InputConnectionEditor types. Any other implementation throws ClassCastException.
        if (!(navigator as ScreenNavigator).hasScreen) {
            val ctx = context
            val kbCtx = if (::keyboardContext.isInitialized) keyboardContext else null
            if (kbCtx == KeyboardContext.BROWSER && ctx.isPortrait()) {
                logger.verbose("show")
                val currentView = viewAboveToolbar
                logger.verbose("showView showing=$currentView")
                val currentEditor = editor
                if (currentView == null) {
                    logger.verbose("not showing yet. show view.")
                    val frameLayout = FrameLayout(ctx)
                    frameLayout.addView(
                        MochaSearchWidget(ctx, currentEditor),
                        FrameLayout.LayoutParams(-1, -2),
                    )
                    (keyboardViews as KeyboardViewManager).showViewAboveToolbar(frameLayout, true)
                    viewAboveToolbar = frameLayout
                }
                val connEditor = currentEditor as InputConnectionEditor
                // Runs a search on the text already around the cursor before any new typing
                // arrives.
                onTextTyped(connEditor.getSurroundingText())
                // Function reference to onTextTyped
                connEditor.addTextTypeCallback(this::onTextTyped)
                return
            }
        }
        hideView()
    }

    fun hideView() {
        val log = LogFacade.logger
        val viewManager = keyboardViews as KeyboardViewManager
        log.verbose("hide view=${viewAboveToolbar} viewAboveToolbar=${viewManager.ime.viewAboveToolbar}")
        // The toolbar view is removed only when it is this controller's own frame, so a view
        // placed there by other code stays. The local reference is dropped either way.
        if (viewManager.ime.viewAboveToolbar == viewAboveToolbar) {
            viewManager.removeViewAboveToolbar()
        }
        viewAboveToolbar = null
        val currentEditor = editor
        // Function reference to onTextTyped
        val callback = this::onTextTyped
        (currentEditor as InputConnectionEditor).removeTextTypeCallback(callback)
    }

    fun onTextTyped(text: CharSequence) {
        val log = LogFacade.logger
        log.verbose("onTextTyped text == $text")
        // The config is fetched again on every typed text. A search runs only when searchEnabled
        // is exactly true, so null counts as disabled.
        val config = MochaSdk.Search().clientConfigRepository.clientConfigLoader.requireClientConfig().searchConfig
        if (config != null && config.searchEnabled == true) {
            // A search without a vibe type looks for brands, suggestions and products.
            val search = Search(text.toString(), editorInfo = (editor as InputConnectionEditor).ime.currentInputEditorInfo)
            MochaSdk.Search().search(search)
        }
    }

    override fun onBackPressed() {
        val ctx = editor
        // Stores the keyboard context that the SDK derives from the current editor info, so the
        // next visibility check uses this input field.
        val result = MochaSdk.Search().updateEditorInfo((ctx as InputConnectionEditor).ime.currentInputEditorInfo)
        keyboardContext = result
        updateVisibility()
    }

    override fun onPause2() {}

    override fun updateViewLayout() {
        // Re-checks visibility after layout changes, such as a rotation that flips isPortrait.
        LogFacade.logger.verbose("onRestart")
        updateVisibility()
    }

    override fun onResume() {}

    override fun onDestroy() {}

    override fun onStart() {
        LogFacade.logger.verbose("onStart")
        (navigator as ScreenNavigator).stateListeners.add(this)
    }

    /**
     * The hasScreen argument is unused; updateVisibility reads the navigator's state itself.
     */
    override fun onStateChanged(hasScreen: Boolean) {
        updateVisibility()
    }

    override fun onStop() {
        LogFacade.logger.verbose("onStop")
        (navigator as ScreenNavigator).stateListeners.remove(this)
        // Runs after unsubscribing, so later navigator state changes no longer bring the widget
        // back.
        hideView()
    }

    companion object {
        /**
         * Quick links are enabled only for BROWSER, the same context in which the widget is shown.
         */
        val browserContexts: Set<KeyboardContext>

        init {
            browserContexts = setOf(KeyboardContext.BROWSER)
        }
    }
}
