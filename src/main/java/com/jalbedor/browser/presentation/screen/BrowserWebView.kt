/*
 * Web view for the keyboard's in-place browser: it enables JavaScript and DOM storage, exposes a
 * JsBridge, routes keyboard input through a custom InputConnection, and keeps its page and
 * impression listener lists on a SearchWebViewClient. BrowserToolbarView registers its listeners
 * here, while this view's scroll handling collapses or restores that toolbar and reports the page
 * position to an enclosing ExpandableBrowserView. Attaching hooks an expand listener and a
 * disclaimer text updater onto that parent; detaching removes the listener. homeNavigating and
 * touchHandlingEnabled together gate touch routing and expansion.
 */
package com.jalbedor.browser.presentation.screen

import app.analytics.Analytics
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.view.updateLayoutParams
import com.qualeren.sdk.MochaSdk
import com.jalbedor.browser.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import di.browserComponent
import app.di3.BrowserComponentDependencies as SdkComponent
import app.browser.toolbar.BrowserPagePosition
import app.browser.toolbar.ScreenStyles
import app.browser.toolbar.StyledTextView
import browser.webview.JsBridge
import browser.webview.KeyInputConnection
import browser.webview.KeyboardHandler
import browser.webview.SearchWebViewClient
import tracking.AnalyticsWrapper

/**
 * Browser window with the ability to be web searched.
 * @param context The current context.
 * @param attrs The set of Attributes coming from inflating the view out of a layout.
 */
@SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
internal class BrowserWebView(
    context: Context,
    attrs: AttributeSet?
) : WebView(context, attrs, DEFAULT_VALUE) {
    /**
     * Lazy, so the client is built when init calls setWebViewClient, after analytics has been
     * assigned; the search URL format is supplied as a lambda rather than a fixed value.
     */
    private val browserWebViewClient: SearchWebViewClient by lazy { SearchWebViewClient(AnalyticsWrapper(analytics)) { MochaSdk.Config().ikbSearchUrlFormat } }
    private val browserToolbar by lazy { rootView.findViewById<BrowserToolbarView>(R.id.browserToolbar)!! }
    lateinit var keyboardHandler: KeyboardHandler
    /**
     * Initialised during construction before the init block runs, so buildSearchDisclaimer reads
     * browserComponent directly instead of the fields assigned there.
     */
    val textViewSearchDisclaimer = buildSearchDisclaimer(context)
    /**
     * When true, onTouchEvent skips the top-edge passthrough and requestExpand does nothing.
     */
    var homeNavigating: Boolean = false
    /**
     * When false, onTouchEvent goes straight to WebView handling and requestExpand does nothing.
     */
    var touchHandlingEnabled: Boolean = true
    lateinit var analytics: Analytics
    lateinit var mainScope: CoroutineScope
    /**
     * Null whenever the direct parent is not an ExpandableBrowserView, in which case the scroll,
     * attach and detach logic below is skipped.
     */
    private val expandableBrowserView: ExpandableBrowserView?
        get() = parent as? ExpandableBrowserView

    init {
        if (!isInEditMode) {
            val component = browserComponent
            keyboardHandler = component.keyboardHandler()
            analytics = component.analytics()
            mainScope = MainScope()
        }
        isFocusable = true
        isFocusableInTouchMode = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true

        // Compatibility mode lets an HTTPS page load some insecure subresources instead of
        // blocking all mixed content.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Page JavaScript reaches the bridge under the name JSBridge.
        addJavascriptInterface(JsBridge(this, keyboardHandler), "JSBridge")

        setWebViewClient(browserWebViewClient)
    }

    /**
     * Custom [InputConnection] to control the keyboard state in certain situations.
     * @param outAttrs An output parameter to provide more information about the target of this text editor.
     * @return A [KeyInputConnection] to override behaviour of this [WebView].
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // Each call returns a new KeyInputConnection bound to the shared keyboardHandler; the Done
        // action and plain text class tell the keyboard what to offer for web fields.
        val connection = KeyInputConnection(this, keyboardHandler)
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE

        outAttrs.inputType = EditorInfo.TYPE_CLASS_TEXT
        return connection
    }

    /**
     * Add short lived listeners to this class.
     */
    internal fun addPageListener(listener: () -> Unit) {
        // Stored in the client's pageFinishedListeners; BrowserToolbarView removes the same
        // references on detach through removePageListener.
        browserWebViewClient.pageFinishedListeners.add(listener)
    }

    /**
     * Add short lived listeners to this class.
     */
    internal fun addImpressionListener(listener: () -> Unit) {
        browserWebViewClient.pageStartedListeners.add(listener)
    }

    /**
     * Call before loading home page to clear history of any pages visited.
     */
    internal fun markHomeNavigation() {
        // Only sets a flag on the client; a loadUrl call must follow, as in
        // BrowserToolbarView.navigateHome.
        browserWebViewClient.clearHistoryPending = true
    }

    /**
     * Add short lived listeners to this class.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The expand callback rebuilds the disclaimer with the current page host, or a generic
        // phrase when url is null or has no host, plus the app name.
        expandableBrowserView?.also { view ->
            view.setOnExpandListener {
                textViewSearchDisclaimer.text = context.getString(
                    R.string.screen_browser_disclaimer_text,
                    url?.let { pageUrl -> Uri.parse(pageUrl).host }
                        ?: context.getString(R.string.screen_browser_this_page),
                    context.getString(R.string.app_full_name)
                )
            }
            // The same expandListener instance is added here and removed on detach, so the removal
            // matches.
            view.listeners.add(expandListener)
        }
    }

    /**
     * Remove noticed listeners and avoids memory leaks.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        expandableBrowserView?.also { view ->
            view.listeners.remove(expandListener)
        }
    }

    /**
     * Held as one field so attach and detach add and remove the same lambda object.
     */
    private val expandListener: () -> Unit = { requestExpand() }

    /**
     * Reports the page position to the expandable parent and hides or shows
     * the toolbar depending on the vertical scroll offset.
     */
    override fun onScrollChanged(horiz: Int, vert: Int, oldHoriz: Int, oldVert: Int) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert)
        expandableBrowserView?.also { view ->
            view.browserPagePosition = when {
                // BOTTOM is tested first, so a page too short to scroll reports BOTTOM rather than
                // TOP. Example: range 2000, extent 800, offset 1200 gives 2000 <= 2000, so BOTTOM.
                computeVerticalScrollRange() <= computeVerticalScrollOffset() + computeVerticalScrollExtent() ->
                    BrowserPagePosition.BOTTOM
                computeVerticalScrollOffset() == 0 -> BrowserPagePosition.TOP
                else -> BrowserPagePosition.MIDDLE
            }
            with(browserToolbar) {
                // The toolbar animates only while it is not GONE and the web view has back
                // history.
                if (visibility != View.GONE && this@BrowserWebView.canGoBack()) {
                    val verticalScrollOffset = this@BrowserWebView.computeVerticalScrollOffset()
                    // A new animation starts only once the previous one has ended or was
                    // cancelled; scroll events during a run are ignored.
                    val animatorIsNullOrNotRunning = animator == null || animator?.isRunning == false
                    when {
                        // Scrolled at least 50 dp: shrink the toolbar from its current height to 0
                        // over 500 ms, then make it INVISIBLE. Offsets above 0 but under 50 dp
                        // change nothing.
                        verticalScrollOffset in 50.dpToPx()..Int.MAX_VALUE -> {
                            if (animatorIsNullOrNotRunning && visibility != View.INVISIBLE) {
                                animator = ValueAnimator.ofInt(height, 0).apply {
                                    duration = 500L
                                    addUpdateListener { animation ->
                                        this@with.updateLayoutParams { height = animation.animatedValue as Int }
                                    }
                                    addListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            this@with.visibility = View.INVISIBLE
                                        }
                                    })
                                    start()
                                }
                            }
                        }
                        // Back at the very top: grow from 0 to toolbarHeight, making it VISIBLE as
                        // the animation starts so the growing height is shown.
                        verticalScrollOffset == 0 -> {
                            if (animatorIsNullOrNotRunning && visibility != View.VISIBLE) {
                                animator = ValueAnimator.ofInt(0, toolbarHeight).apply {
                                    duration = 500L
                                    addUpdateListener { animation ->
                                        this@with.updateLayoutParams { height = animation.animatedValue as Int }
                                    }
                                    addListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationStart(animation: Animator) {
                                            this@with.visibility = View.VISIBLE
                                        }
                                    })
                                    start()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Manually track typed text.
     */
    fun trackTypedText(text: String) {
        // Both tracking calls forward straight to the client; no state is kept here.
        browserWebViewClient.trackTypedText(text)
    }

    /**
     * Track and extract the search query manually.
     */
    fun loadSearchQuery(url: String) {
        browserWebViewClient.trackSearchUrl(url)
    }

    /**
     * Remove manually added listeners to avoid leaks.
     */
    internal fun removePageListener(listener: () -> Unit) {
        browserWebViewClient.pageFinishedListeners.remove(listener)
    }

    /**
     * Remove manually added listeners to avoid leaks.
     */
    internal fun removeImpressionListener(listener: () -> Unit) {
        browserWebViewClient.pageStartedListeners.remove(listener)
    }

    /**
     * To prevent what has been touched on the current page from
     * being focused on the browser and interfere with the user experience.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // With touch handling off, the event goes to WebView unchanged and no interception
        // requests are made.
        if (!touchHandlingEnabled) return super.onTouchEvent(event)
        if (!homeNavigating) {
            // Unless navigating home, touches in the top w_20dp strip are refused and left for the
            // parent to intercept; a null event counts as y 0 and lands here too.
            if ((event?.y ?: 0f) <= resources.getDimensionPixelSize(R.dimen.w_20dp)) {
                this.parent?.requestDisallowInterceptTouchEvent(false)
                return false
            }
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // On press the parent is kept from intercepting so the page can scroll.
                this.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // At either vertical edge, or on a page that cannot scroll, the parent may
                // intercept the drag again.
                if (!canScrollVertically(-1) || !canScrollVertically(1)) {
                    this.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                this.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Build search disclaimer text
     */
    private fun buildSearchDisclaimer(context: Context): StyledTextView {
        // 12 sp text, 20 dp padding, and colours from the selected keyboard theme's key text and
        // key background.
        return StyledTextView(context, null, 0).apply {
            val sdkComponent = browserComponent.sdkComponent as SdkComponent
            styles = ScreenStyles(sdkComponent.themeRepository()!!, sdkComponent.context)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            text = context.getString(R.string.screen_browser_disclaimer_text)
            textSize = 12f
            gravity = Gravity.CENTER
            val padding = 20.dpToPx()
            setPadding(padding, padding, padding, padding)
            setTextColor(styles.theme.getSelectedTheme().resources.keyTextColor)
            setBackgroundColor(styles.theme.getSelectedTheme().resources.keyBackgroundColor)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0

        /**
         * Expands the enclosing [ExpandableBrowserView] when touch handling is enabled.
         */
        @JvmStatic
        fun BrowserWebView.requestExpand() = run {
            if (!homeNavigating && this.touchHandlingEnabled) {
                expandableBrowserView?.setExpandedAnimated(true, this.touchHandlingEnabled)
            }
        }
    }
}
