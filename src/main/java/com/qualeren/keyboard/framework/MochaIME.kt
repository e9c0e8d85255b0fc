/*
 * Runs the keyboard as an input method service on top of LatinIME, adding typing analytics, a
 * toolbar above the keys, screen navigation, clipboard and theme updates, and emoji processing of
 * suggestions. onCreate builds the component graph and its subscriptions; onCreateInputView and
 * setInputView wire the view once through initializeView; onStartInputView and onFinishInputView
 * move the view lifecycle owner and the registered lifecycle listeners through start, resume and
 * stop. Key events go first to keyPressedCallbacks, then to the analytics counters, then to
 * LatinIME. A replacement input connection and editor info, when set, win over the system ones in
 * the getters. onComputeInsets turns the positions of the optional views above the keys into the
 * window's visible and touchable area.
 */
package com.qualeren.keyboard.framework

import analytics.KeyboardAnalytics
import app.keyboard.core.ButtonBase
import reporting.KeyboardScreen as Screen

import android.content.Intent
import android.content.res.Configuration
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.util.Consumer
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import com.qualeren.keyboard.inputmethod.compat.EditorInfoCompatUtils
import com.qualeren.keyboard.inputmethod.compat.ViewOutlineProviderCompatUtils
import com.qualeren.keyboard.inputmethod.event.Event
import com.qualeren.keyboard.inputmethod.keyboard.KeyboardView
import com.qualeren.keyboard.inputmethod.latin.LatinIME
import com.qualeren.keyboard.inputmethod.latin.SuggestedWordInfo
import com.qualeren.keyboard.inputmethod.latin.SuggestedWords
import com.qualeren.keyboard.inputmethod.latin.settings.Settings
import com.qualeren.keyboard.inputmethod.latin.utils.InputTypeUtils
import com.qualeren.sdk.MochaSdk
import reporting.navigationEvent
import app.tracking.AnalyticsEvent
import common.orZero

import common.Logging
import common.loggingExceptionHandler

import compat.Api29Impl

import app.keyboard.config.KeyboardConfigRepository

import holder.ImeProviderHolder

import app.keyboard.core.MochaImeLifecycle as BaseLifecycleListener
import app.keyboard.core.Editor
import app.keyboard.core.InputConnectionEditor as EditorImpl
import app.keyboard.core.ImeServices as ImeDelegate
import app.keyboard.core.InputServices as ImeDelegateImpl
import ime.KeyboardHost
import app.keyboard.core.LifecycleOwner as KeyboardLifecycleOwner
import app.keyboard.core.LifecycleOwnerImpl as KeyboardLifecycleOwnerImpl
import app.keyboard.core.KeysHandler
import app.keyboard.core.KeysHandlerImpl
import app.keyboard.core.ImeLifecycleListener as LifecycleEventListener
import app.keyboard.core.Navigator
import app.keyboard.core.ScreenNavigator as NavigatorImpl
import app.keyboard.core.ScreenStateToolbarUpdater as NavigatorStateListener
import ime.ViewLifecycleOwner
import app.keyboard.core.ViewsHandler
import app.keyboard.core.KeyboardViewManager as ViewsHandlerImpl

import injection.ComponentHolder
import injection.ImeComponent
import injection.ImeComponentImpl

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

import kotlin.math.min

import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import onboarding.KeyboardOnboardingViewSeenHelper
import onboarding.OnboardingLog

import provider.ImeProvider

import reference.ImeReference

import reporting.KeyboardAction
import reporting.KeyboardAnalyticsReporter
import app.analytics.TypingSession

import sdk.DependenciesContainer
import app.di3.ComponentHolder as SdkComponentHolder

import search.SearchInputConnection

import app.toolbar.SuggestionsState
import app.toolbar.ToolbarState
import app.toolbar.TypingSessionData
import app.toolbar.copy

import consent.PolicyUpdatePopups
import consent.PolicyUpdateStarter
import update.PendingUpdate
import update.UpdateChecker
import update.UpdateInfo
import update.UpdateType

import vibes.MochaEmojiProcessor
import vibes.VibesKeyboardComponent
import vibes.VibesKeyboardComponents

/**
 * Interface members of ImeDelegate not overridden below are forwarded to a single ImeDelegateImpl
 * created with the service.
 */
open class MochaIME : LatinIME(),
    KeyboardHost,
    ImeDelegate by ImeDelegateImpl() {

    /**
     * Lifecycle, ViewModel store and saved-state owner for the input view tree; initializeView
     * installs it on the window's decor view, and onCreate, onStartInputView, onFinishInputView
     * and onDestroy move it through its states.
     */
    private val viewLifecycleOwner = ViewLifecycleOwner()

    /**
     * Assigned in onCreate before anything reads keyboardAnalytics, whose getter goes through this
     * component.
     */
    override lateinit var imeComponent: ImeComponent

    /**
     * While non-null, onComputeInsets makes the touchable region start at the window top;
     * showOverlayView sets it.
     */
    @JvmField var overlay: View? = null

    @JvmField var fullScreenView: View? = null

    /**
     * Each shouldAdjustInsetsBy flag pairs with the view after it: onComputeInsets adds that
     * view's top to the candidate visible tops only when the flag is true and the view is
     * non-null.
     */
    @JvmField var shouldAdjustInsetsByViewAboveKeyboard = false

    @JvmField var viewAboveKeyboard: View? = null

    @JvmField var shouldAdjustInsetsByViewAboveKeyboardContent = false

    @JvmField var viewAboveKeyboardContent: View? = null

    @JvmField var shouldAdjustInsetsByViewAboveToolbar = false

    @JvmField var viewAboveToolbar: View? = null

    /**
     * Only checked for null in onComputeInsets; when set and shouldAdjustInsetsByToolbar is false,
     * the visible top comes from the keyboard view instead of the toolbar.
     */
    @JvmField var keyboardContent: View? = null

    @JvmField var shouldAdjustInsetsByToolbar = true

    /**
     * When non-null, its top becomes the upper edge of the touchable region unless a more-keys
     * panel, overlay or full-screen view forces the region to start at zero.
     */
    @JvmField var viewOverKeyboardAndToolbar: View? = null

    @JvmField var viewBelowKeyboard: View? = null

    // accessible through getter
    @JvmField var _replacedInputConnectionView: View? = null

    val replacedInputConnectionView: View?
        get() = _replacedInputConnectionView

    lateinit var textChangedDisposable: Disposable

    internal lateinit var mochaEmojiProcessor: MochaEmojiProcessor

    /**
     * While non-null, getCurrentInputConnection returns this instead of the system connection.
     */
    @JvmField var replacedInputConnection: InputConnection? = null
    /**
     * While non-null, getCurrentInputEditorInfo returns this instead of the system editor info.
     */
    @JvmField var replacedEditorInfo: EditorInfo? = null

    /**
     * Emits the editor's current text after each selection update and on restarts in the same
     * field.
     */
    @JvmField val textUpdatedSubject: PublishSubject<CharSequence> = PublishSubject.create()

    @JvmField val textTypeCallbacks: MutableSet<(CharSequence) -> Unit> = LinkedHashSet()

    /**
     * Concurrent set so listeners can be added or removed while another thread iterates; callers
     * also iterate over a toList copy.
     */
    @JvmField val lifecycleEventListeners: MutableSet<LifecycleEventListener> =
        Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * The editor info of the previous onStartInputView, used to tell a restart in the same field
     * from a move to another one.
     */
    private var currentEditorInfo: EditorInfo? = null

    /**
     * Each callback receives a key code and code point and returns true to consume the key; see
     * dispatchKeyPressed.
     */
    val keyPressedCallbacks: MutableSet<(Int, Int) -> Boolean> = LinkedHashSet()

    /**
     * Main-thread scope for every coroutine the service starts; cancelled in onDestroy.
     */
    private val imeScope: CoroutineScope = MainScope()

    /**
     * Id of the keyboard shown by the keyboard view, or -1 when there is none.
     */
    @JvmField val keyboardIdFlow = MutableStateFlow(-1)

    val toolbarKeyboardButtonClickListeners: MutableSet<() -> Unit> = LinkedHashSet()

    /**
     * Filled once in onCreate from the dependencies container and pushed to the toolbar by the
     * collector started in initializeView.
     */
    val buttonsFlow = MutableStateFlow<List<ButtonBase>>(emptyList())

    /**
     * Collector of the SDK clipboard; cancelled in onFinishInputView and started again in
     * onStartInputView if it is no longer active.
     */
    private var clipboardOverrideJob: Job? = null

    private val navigatorStateListener =
        NavigatorStateListener(this)

    /**
     * Records the pressed code on the analytics reporter before LatinIME handles the key; the cast
     * assumes the component supplies a KeyboardAnalyticsReporter.
     */
    override fun onPressKey(primaryCode: Int, repeatCount: Int, isSinglePointer: Boolean) {
        val keyboardAnalytics = keyboardAnalytics as KeyboardAnalyticsReporter
        Logging.logger.v("onKeyPressed $primaryCode")
        keyboardAnalytics.lastPressedKeyCode = primaryCode
        super.onPressKey(primaryCode, repeatCount, isSinglePointer)
    }

    /**
     * Updates analytics counters for the released key, then lets LatinIME handle it.
     */
    override fun onReleaseKey(primaryCode: Int, withSliding: Boolean) {
        val keyboardAnalytics = keyboardAnalytics as KeyboardAnalyticsReporter
        val sessionTracker = keyboardAnalytics.sessionTracker
        val logger = Logging.logger
        logger.v("onKeyReleased $primaryCode")
        keyboardAnalytics.lastReleasedKeyCode = primaryCode
        // Code 10 is the line-feed code point: the editor's IME action id decides which counter
        // goes up, e.g. action 3 tracks a search action and counts search_count.
        if (primaryCode == 10) {
            val analyticsEditor = keyboardAnalytics.editor as EditorImpl
            val imeAction = InputTypeUtils.getImeOptionsActionIdFromEditorInfo(
                analyticsEditor.service.currentInputEditorInfo,
            )
            when (imeAction) {
                2 -> keyboardAnalytics.reportCount("send_count")
                3 -> {
                    sessionTracker.trackAction(KeyboardAction.KEYBOARD_SEARCH)
                    keyboardAnalytics.reportCount("search_count")
                }
                4 -> {
                    sessionTracker.trackAction(KeyboardAction.KEYBOARD_SEND)
                    keyboardAnalytics.reportCount("send_count")
                }
                // For action 6, a send is counted only when the field text is empty.
                6 -> if (analyticsEditor.currentText().isEmpty()) {
                    keyboardAnalytics.reportCount("send_count")
                }
                else -> logger.w("imeActionId `" + EditorInfoCompatUtils.imeActionName(imeAction) + "` ignored")
            }
        } else if (primaryCode == -5) {
            keyboardAnalytics.reportCount("backspace_count")
        } else if (primaryCode == -3 || primaryCode == -14) {
            val screen = keyboardAnalytics.currentScreen
            // True when the current screen is symbols or emoji; only then is a navigation back to
            // the letters layout reported.
            val isScreen = if (screen != Screen.symbols) screen == Screen.emoji else true
            if (isScreen) {
                keyboardAnalytics.eventTracker.dispatch(
                    navigationEvent("abc", screen),
                    false,
                )
            }
        } else if (primaryCode in 32..Int.MAX_VALUE) {
            if (sessionTracker.currentSession == null) {
                sessionTracker.currentSession = TypingSession(System.currentTimeMillis())
            }

            sessionTracker.currentSession?.let {
                it.keyCount++
            }
            keyboardAnalytics.typedCharactersCount++
        }
        super.onReleaseKey(primaryCode, withSliding)
    }

    /**
     * Snapshots the callbacks so one may add or remove callbacks while running; any stops at the
     * first callback returning true, so later ones are not called for that key.
     */
    fun dispatchKeyPressed(keyCode: Int, codePoint: Int): Boolean {
        return keyPressedCallbacks.toPersistentSet().any { it(keyCode, codePoint) }
    }

    override val keyboardAnalytics: KeyboardAnalytics
        get() = imeComponent.keyboardAnalytics

    fun getKeyboardConfigRepository(): KeyboardConfigRepository {
        return imeComponent.keyboardConfigRepository()
    }

    internal fun getKeyboardView(): KeyboardView? {
        return viewBinding?.keyboardView
    }

    /**
     * The interface objects below are created with the service and shared by it, the analytics
     * editor and the toolbar code.
     */
    override val editor: Editor = EditorImpl(this)

    override val keysHandler: KeysHandler = KeysHandlerImpl(this)

    override val navigator: Navigator = NavigatorImpl()

    override val viewsHandler: ViewsHandler = ViewsHandlerImpl(this)

    override val lifecycleOwner: KeyboardLifecycleOwner = KeyboardLifecycleOwnerImpl(this)

    /**
     * Returns the suggestion unchanged; the emoji processor's bookkeeping runs afterwards as a
     * coroutine on the main scope.
     */
    override fun interceptPickedSuggestedWordInfo(suggestionInfo: SuggestedWordInfo): SuggestedWordInfo {
        imeScope.launch {
            mochaEmojiProcessor.onSuggestionPicked(suggestionInfo)
        }
        return suggestionInfo
    }

    /** The processing of the last strip update (interceptSuggestedWords). */
    private var suggestionsJob: Job? = null

    override fun interceptSuggestedWords(suggestedWords: SuggestedWords, callback: Consumer<SuggestedWords>) {
        // A newer strip update cancels the one still being processed, so older words never
        // land after newer ones.
        suggestionsJob?.cancel()
        // The processed words reach the callback only if this job is not cancelled by a newer
        // update first.
        suggestionsJob = imeScope.launch {
            callback.accept(mochaEmojiProcessor.process(suggestedWords))
        }
    }

    /** The strip gets its words: the toolbar's typing state hears whether it has any. */
    override fun showSuggestionStrip(suggestedWords: SuggestedWords) {
        super.showSuggestionStrip(suggestedWords)
        // The toolbar state is copied with hasSuggestions true exactly when the strip received at
        // least one word.
        viewBinding?.toolbar?.clipboardState?.update {
            TypingSessionData(it.clipboard, it.inputText, it.userTyped, it.allowSuggestions, suggestedWords.words.isNotEmpty())
        }
    }

    /**
     * True only when suggestions are enabled in settings, the field is not a password, its
     * attributes allow suggestions, its input class is neither 2 nor 3, and the current connection
     * is not a SearchInputConnection.
     */
    fun shouldAllowSuggestions(): Boolean {
        val editorInfo = (editor as EditorImpl).service.currentInputEditorInfo
        // Takes the low four bits of inputType, the input class; no editor info gives class 0.
        val inputType = editorInfo?.inputType?.and(0xf) ?: 0

        val settingsValues = Settings.instance.current
        if (settingsValues.suggestionsEnabled) {
            val inputAttributes = settingsValues.inputAttributes
            if (!inputAttributes.isPasswordField && inputAttributes.shouldShowSuggestions &&
                inputType != 2 && inputType != 3 &&
                getCurrentInputConnection() !is SearchInputConnection
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Sends an app-local broadcast carrying uiMode masked with 0x30, e.g. a uiMode of 0x21 sends
     * 0x20 in the STATE extra.
     */
    fun broadcastNightMode(configuration: Configuration) {
        val intent = Intent("com.qualeren.sdk.search.UI_MODE_NIGHT")
        // Restricting the intent to this package keeps the broadcast within the app.
        intent.setPackage(packageName)
        intent.putExtra("STATE", configuration.uiMode and 0x30)
        Logging.logger.v("broadcast night mode changed " + (configuration.uiMode and 0x30))
        this.sendBroadcast(intent)
    }

    /**
     * Every caller of this getter gets the replacement connection while one is set.
     */
    override fun getCurrentInputConnection(): InputConnection? {
        val replacedInputConnection = this.replacedInputConnection
        return replacedInputConnection ?: super.getCurrentInputConnection()
    }

    override fun getCurrentInputEditorInfo(): EditorInfo? {
        val replacedEditorInfo = this.replacedEditorInfo
        return replacedEditorInfo ?: super.getCurrentInputEditorInfo()
    }

    /**
     * Reports the keyboard's visible and touchable area to the system from the positions of the
     * toolbar and the optional views above the keys.
     */
    override fun onComputeInsets(outInsets: InputMethodService.Insets) {
        super.onComputeInsets(outInsets)

        // Without a bound view, the base class insets stand.
        val keyboardInputViewLargeTop = viewBinding?.root ?: return

        val keyboardInputViewLargePaddingBottom = keyboardInputViewLargeTop.height

        // With the IME suppressed by a hardware keyboard, both top insets equal the root height,
        // so none of the window is reported as visible.
        if (isImeSuppressedByHardwareKeyboard) {
            outInsets.contentTopInsets = keyboardInputViewLargePaddingBottom
            outInsets.visibleTopInsets = keyboardInputViewLargePaddingBottom
            insetsUpdater.setInsets(outInsets)
            return
        }

        // Collects candidate visible tops; the smallest, the highest on screen, wins.
        val list = ArrayList<Int>()
        if (shouldAdjustInsetsByViewAboveKeyboard) {
            viewAboveKeyboard?.let {
                list.add(it.top)
            }
        }

        if (shouldAdjustInsetsByViewAboveKeyboardContent) {
            viewAboveKeyboardContent?.let {
                list.add(it.top)
            }
        }

        if (shouldAdjustInsetsByViewAboveToolbar && viewAboveToolbar?.visibility == View.VISIBLE) {
            viewAboveToolbar?.let {
                list.add(it.top)
            }
        }

        // With keyboard content and no toolbar-based adjustment, the candidate is the keyboard
        // view's top less the toolbar height and any overhang, e.g. top 120 and toolbar 40 give
        // 80.
        if (keyboardContent != null && !shouldAdjustInsetsByToolbar) {
            viewBinding?.let {
                val binding = it

                val keyboardView = binding.keyboardView

                val keyboardHeight = keyboardView.keyboard?.occupiedHeight

                var keyboardOverhang = keyboardHeight?.let { kh ->
                    kh - keyboardView.height
                }

                val hiddenInset = keyboardHeight?.let { kh ->
                    kh - (keyboardOverhang ?: 0)
                }
                val visibleInsetTop = if (hiddenInset != null && hiddenInset != keyboardView.height) {
                    keyboardOverhang = hiddenInset - keyboardView.height
                    keyboardView.top - viewBinding?.toolbar?.height.orZero() - keyboardOverhang
                } else {
                    keyboardView.top - viewBinding?.toolbar?.height.orZero()
                }
                list.add(visibleInsetTop)
            }
        } else {
            // Otherwise the toolbar's top is the candidate, or 0 with no toolbar.
            list.add(viewBinding?.toolbar?.top.orZero())
        }

        // E.g. candidates 300 and 150 give 150; an empty list gives 0.
        val visibleHeight = list.minOrNull() ?: 0

        viewBinding?.toolbar?.setMoreSuggestionsHeight(visibleHeight)

        // A more-keys panel, overlay or full-screen view can draw anywhere, so the whole width
        // from the window top must take touches.
        val showingAllKeysOrFullscreenKeyboard = viewBinding?.keyboardView?.isShowingMoreKeysPanel() == true ||
                overlay != null || fullScreenView != null

        val keyboardContainerTop = if (showingAllKeysOrFullscreenKeyboard) {
            0
        } else {
            // Without a view over the keys, the lower of the toolbar top and the visible top
            // starts the touchable region, e.g. toolbar 200 and visible 150 give 150.
            viewOverKeyboardAndToolbar?.top
                ?: min(viewBinding?.toolbar?.top.orZero(), visibleHeight)
        }

        outInsets.touchableInsets = InputMethodService.Insets.TOUCHABLE_INSETS_REGION

        // The region reaches EXTENDED_TOUCHABLE_REGION_HEIGHT below the root's height, e.g. a
        // 700-pixel root gives a bottom of 800.
        outInsets.touchableRegion.set(
            0,
            keyboardContainerTop,
            keyboardInputViewLargeTop.width,
            keyboardInputViewLargePaddingBottom + EXTENDED_TOUCHABLE_REGION_HEIGHT,
        )

        outInsets.contentTopInsets = visibleHeight
        outInsets.visibleTopInsets = visibleHeight
        insetsUpdater.setInsets(outInsets)
    }

    /**
     * Saves the toolbar state before the base class handles the change so initializeView can
     * restore it, then refreshes theme, night-mode broadcast, editor and listener layouts, and
     * drops every pushed screen.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        Logging.logger.d("onConfigurationChanged orientation=${configuration.orientation}")
        viewBinding?.let { binding ->
            val toolbarView = binding.toolbar
            val toolbarState = keyboardViewState
            val value = toolbarView.state ?: return@let

            Logging.logger.d("saveState state: $value")

            toolbarState[TOOLBAR_CONTAINER_STATE] = value
        }

        dependenciesContainer.themeComponent().themeManager()
            .themeCache
            .invalidate()
        broadcastNightMode(configuration)
        super.onConfigurationChanged(configuration)
        (editor as EditorImpl).onConfigurationChanged()
        lifecycleEventListeners.toList()
            .forEach { listener -> listener.updateViewLayout() }
        navigator.clearScreens()
    }

    /**
     * Assigned at the end of initializeView; onComputeInsets passes the final insets to it.
     */
    private lateinit var insetsUpdater: ViewOutlineProviderCompatUtils.InsetsUpdater

    /**
     * Builds everything the keyboard needs before any input view exists; the order follows the
     * dependencies between steps.
     */
    override fun onCreate() {
        Logging.logger.d("onCreate")

        // The theme is applied before super.onCreate so views built by the base class use it.
        setTheme(2132017475)

        super.onCreate()
        ImeReference.instance = this

        // Must precede the keyboardAnalytics reads below, since that getter goes through
        // imeComponent.
        imeComponent = ImeComponentImpl(
            ComponentHolder.component.appComponent,
            this,
        )

        registry.BrowserComponentRegistry.browserComponent = registry.BrowserComponent.create(this, ComponentHolder.component.appComponent)
        // Set before the emoji processor, which takes the collector and uuid repository from this
        // component.
        this.vibesKeyboardComponent = VibesKeyboardComponents.create(this)

        val privateInstance = SdkComponentHolder.instance
        ImeProviderHolder.provider = ImeProvider(privateInstance, this)

        mochaEmojiProcessor =
            MochaEmojiProcessor(
                editor,
                vibesKeyboardComponent.emojiCollector(),
                vibesKeyboardComponent.uuidRepository(),
                mInputLogic::mLastComposedWord,
                keyboardAnalytics,
            )

        lifecycleOwner.addLifecycleListener(keyboardAnalytics)

        broadcastNightMode(resources.configuration)

        // Each theme update from the container re-runs onThemeUpdated until imeScope is cancelled.
        imeScope.launch {
            dependenciesContainer.themeUpdates().collect { onThemeUpdated() }
        }

        // Plugins come from the lazy property, so the container is first asked for them here.
        plugins
            .toList()
            .forEach { plugin -> lifecycleOwner.addLifecycleListener(plugin) }

        // The saved-state registry is restored before ON_CREATE is handled.
        viewLifecycleOwner.savedStateRegistryController.performRestore(null)
        viewLifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

        editor.addClipboardCallback(this::onClipboardChanged)
        (navigator as NavigatorImpl).stateListeners.add(navigatorStateListener)

        Logging.logger.v("observeClipboardOverride")

        // Errors from the clipboard flow are swallowed by catch; errors thrown by the toolbar
        // update go to the logging exception handler of the child scope.
        clipboardOverrideJob?.cancel()
        clipboardOverrideJob = MochaSdk.Clipboard().observable
            .onEach { clipboardItem ->
                viewBinding?.toolbar?.onClipboardChanged(
                    (editor as EditorImpl).clipboardText,
                    clipboardItem,
                    shouldAllowSuggestions(),
                )
            }
            .catch { }
            .launchIn(CoroutineScope(imeScope.coroutineContext + loggingExceptionHandler()))

        Logging.logger.v("loading buttons")
        // Loads the toolbar buttons once; initializeView forwards them to the toolbar whenever the
        // flow changes.
        imeScope.launch {
            buttonsFlow.value = dependenciesContainer.toolbarButtons()
        }
    }

    /**
     * The theme cache is dropped before the base class builds the view so it reads current theme
     * values.
     */
    override fun onCreateInputView(): View {
        (dependenciesContainer.themeComponent().themeManager())
            .themeCache.invalidate()

        val createInputView: View = super.onCreateInputView()

        initializeView()
        return createInputView
    }

    /**
     * Cancels every coroutine started on imeScope, tells listeners to destroy, unhooks plugins and
     * callbacks, and clears the static instance and the view lifecycle owner.
     */
    override fun onDestroy() {
        Logging.logger.d("onDestroy")
        super.onDestroy()
        imeScope.coroutineContext.cancel()

        lifecycleEventListeners.toList().forEach { it.onDestroy() }
        plugins.toList().forEach { lifecycleOwner.removeLifecycleListener(it) }
        ImeReference.instance = null
        viewLifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        viewLifecycleOwner.viewModelStore.clear()
        (editor as EditorImpl).removeClipboardCallback(this::onClipboardChanged)
        (navigator as NavigatorImpl).stateListeners.remove(navigatorStateListener)
    }

    /**
     * Key callbacks get the first chance; a consumed event goes no further.
     */
    override fun onEvent(event: Event) {
        val keyCode = event.keyCode
        val codePoint = event.codePoint
        if (dispatchKeyPressed(keyCode, codePoint)) {
            return
        }
        val currentInputEditorInfo = getCurrentInputEditorInfo()
        val inputType =
            if (currentInputEditorInfo != null) InputTypeUtils.getImeOptionsActionIdFromEditorInfo(currentInputEditorInfo) else 0
        // Key code -11 opens the vibes screen and -14 clears every pushed screen; neither reaches
        // LatinIME.
        if (keyCode == -11) {
            navigator.pushScreen(
                vibesKeyboardComponent.vibesScreen(),
            )
        } else if (keyCode == -14) {
            navigator.clearScreens()
        } else {
            // A line feed in a field whose action id is above 1 also emits the current text to the
            // SDK search submit emitter, then LatinIME still handles it.
            if (codePoint == 10 && inputType > 1) {
                MochaSdk.Search()
                    .getOnSubmitPressedEmitter().tryEmit(
                        editor.currentText().toString(),
                    )
            }
            super.onEvent(event)
        }
    }

    /**
     * Pauses the view lifecycle, marks the keyboard as not started so the next onStartInputView
     * takes the first-start path, stops listeners and stops clipboard collection.
     */
    override fun onFinishInputView(finishingInput: Boolean) {
        Logging.logger.d("onFinishInputView")
        super.onFinishInputView(finishingInput)

        viewLifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        isStarted = false
        baseLifecycleListener.onStop()
        lifecycleEventListeners.toList().onEach { it.onStop() }
        clipboardOverrideJob?.cancel()
    }

    /**
     * Hardware keys reach the callbacks with code point 0; a consumed key skips the base class.
     */
    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent): Boolean {
        return dispatchKeyPressed(keyCode, 0) || super.onKeyDown(keyCode, keyEvent)
    }

    override fun onKeyboardThemeChanged() {
        lifecycleEventListeners.toList().forEach { listener -> listener.updateViewLayout() }
    }

    /**
     * After the connection is replaced, the toolbar state takes the new field's text and
     * suggestion permission.
     */
    override fun onReplaceInputConnection() {
        super.onReplaceInputConnection()

        val toolbarView = viewBinding?.toolbar ?: return

        val inputText = editor.currentText()
        val allowSuggestions = shouldAllowSuggestions()

        Logging.logger.d("onInputConnectionReplaced inputText: `$inputText`, allowSuggestions: $allowSuggestions")

        // Compare-and-set loop: if another writer changed the state between read and write, the
        // copy is rebuilt from the fresh value and tried again.
        while (true) {
            val toolbarStateFlow = toolbarView.clipboardState

            val oldState = toolbarStateFlow.value

            val newState = oldState.copy(
                textFieldText = inputText.toString(),
                allowSuggestions = allowSuggestions,
            )

            if (toolbarStateFlow.compareAndSet(oldState, newState)) {
                break
            }
        }
    }

    /**
     * The toolbar switches to its suggestions state before batch input starts.
     */
    override fun onStartBatchInput() {
        viewBinding?.toolbar?.state = SuggestionsState
        super.onStartBatchInput()
    }

    /**
     * After the base class starts the view, refreshes toolbar state, resumes the view lifecycle
     * and restarts clipboard collection, then takes one of three paths: first start, restart, or
     * resume.
     */
    override fun onStartInputView(editorInfo: EditorInfo, restarting: Boolean) {
        Logging.logger.d("onStartInputView restarting? $restarting")
        super.onStartInputView(editorInfo, restarting)

        viewBinding?.let { binding ->
            val toolbarContainerView = binding.toolbar

            val allowSuggestions = shouldAllowSuggestions()

            Logging.logger.d("updateTextFieldSuggestionsSupport allowSuggestions: $allowSuggestions")

            while (true) {
                val toolbarStateFlow = toolbarContainerView.clipboardState

                val oldState = toolbarStateFlow.value

                val newState = oldState.copy(allowSuggestions = allowSuggestions)

                if (toolbarStateFlow.compareAndSet(oldState, newState)) {
                    break
                }
            }
        }

        viewLifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // Restarts collection only when onFinishInputView cancelled it or it ended, so at most one
        // collector runs.
        if (clipboardOverrideJob?.isActive != true) {
            clipboardOverrideJob = MochaSdk.Clipboard().observable
                .onEach { clipboardItem ->
                    viewBinding?.toolbar?.onClipboardChanged(
                        (editor as EditorImpl).clipboardText,
                        clipboardItem,
                        shouldAllowSuggestions(),
                    )
                }
                .catch { }
                .launchIn(CoroutineScope(imeScope.coroutineContext + loggingExceptionHandler()))
        }
        // First start since onFinishInputView: update check, policy notices, listener start and
        // onboarding.
        if (!isStarted) {
            Logging.logger.d("onStartInputView not started. Starting now...")
            isStarted = true

            viewBinding?.let { binding ->
                val keyboardView = binding.keyboardView

                val updateChecker = UpdateChecker.getInstance(applicationContext)
                val onUpdateAvailable: (UpdateInfo) -> Unit = { updateInfo ->
                    viewsHandler.showUpdateDialog(keyboardView, updateInfo)
                }
                val preferences = updateChecker.preferences
                // A stored name that is not a PendingUpdate constant is treated as no pending
                // update.
                val pendingMajorUpdate = preferences.getString("pending_major_update", null)?.let {
                    runCatching { PendingUpdate.valueOf(it) }.getOrNull()
                }
                if (pendingMajorUpdate != null) {
                    onUpdateAvailable(UpdateInfo(UpdateType.MAJOR, pendingMajorUpdate))
                } else if (System.currentTimeMillis() - preferences.getLong("last_check_time", 0L) >= 43200000L) {
                    updateChecker.scope.launch {
                        updateChecker.checkForUpdate(onUpdateAvailable)
                    }
                }
                // The privacy policy and terms pages: a changed one shows a notice above the keyboard.
                PolicyUpdateStarter.start(applicationContext, PolicyUpdatePopups(this, keyboardView))
            }

            baseLifecycleListener.onStart()
            // Listeners get onStart and then onBackPressed, base listener first.
            baseLifecycleListener.onBackPressed()
            lifecycleEventListeners.toList().forEach { listener ->
                listener.onStart()
                listener.onBackPressed()
            }
            viewBinding?.let { viewBinding ->
                val keyboardView = viewBinding.keyboardView
                val imeLanguagesProvider = imeComponent.imeLanguagesProvider
                val keyboardOnboardingViewSeenHelper = KeyboardOnboardingViewSeenHelper(
                    imeComponent.context,
                    imeLanguagesProvider,
                )
                val showFullScreenView = viewsHandler::showFullScreenView
                val removeFullScreenView = viewsHandler::removeFullScreenView

                OnboardingLog.logger.d("onKeyboardStart")

                val activeLanguageCount = imeLanguagesProvider.getLanguages().count { it.checked }

                OnboardingLog.logger.v("active languages = $activeLanguageCount")

                // If single language - no need to display onboarding
                if (activeLanguageCount > 1 && !keyboardOnboardingViewSeenHelper.isSeen) {
                    // Posting runs the onboarding after the keyboard view's pending layout pass.
                    keyboardView.post {
                        keyboardOnboardingViewSeenHelper.showOnboarding(
                            keyboardView,
                            showFullScreenView,
                            removeFullScreenView,
                        )
                    }
                }
            }
        } else if (restarting) {
            Logging.logger.d("onStartInputView already started. Restarting...")
            val prevEditorInfo = currentEditorInfo
            // A restart counts as the same field only when field id, IME options, action id, input
            // type and package all match the previous editor info.
            if (prevEditorInfo != null &&
                editorInfo.fieldId == prevEditorInfo.fieldId &&
                editorInfo.imeOptions == prevEditorInfo.imeOptions &&
                editorInfo.actionId == prevEditorInfo.actionId &&
                editorInfo.inputType == prevEditorInfo.inputType &&
                editorInfo.packageName == prevEditorInfo.packageName
            ) {
                // Same field: the current text is pushed again instead of resetting listeners.
                textUpdatedSubject.onNext(editor.currentText())
            } else {
                baseLifecycleListener.onBackPressed()
                lifecycleEventListeners.toList().forEach { listener -> listener.onBackPressed() }
            }
        } else {
            Logging.logger.d("onStartInputView already started.")

            // Neither first start nor restart: listeners are resumed.
            baseLifecycleListener.onResume()
            lifecycleEventListeners.toList().forEach { listener -> listener.onResume() }
        }
        // Stored last so the next restart compares against this field.
        currentEditorInfo = editorInfo
    }

    override fun onUpdateSelection(
        oldSelStart: Int,
        oldSelEnd: Int,
        newSelStart: Int,
        newSelEnd: Int,
        composingSpanStart: Int,
        composingSpanEnd: Int,
    ) {
        super.onUpdateSelection(
            oldSelStart,
            oldSelEnd,
            newSelStart,
            newSelEnd,
            composingSpanStart,
            composingSpanEnd,
        )
        Logging.logger.v("selection update -> " + editor.currentText())
        // Every selection change pushes the current text to textUpdatedSubject subscribers.
        textUpdatedSubject.onNext(editor.currentText())
    }

    /**
     * Wires the bound input view once: a TRUE tag on the root marks it done, so the calls from
     * onCreateInputView and setInputView do not repeat the subscriptions.
     */
    fun initializeView() {
        Logging.logger.v("initializeView root=${viewBinding?.root?.toString()}")

        if (viewBinding?.root?.tag == java.lang.Boolean.TRUE) {
            Logging.logger.d("already initialized. skipping...")
            return
        }

        viewBinding?.root?.tag = java.lang.Boolean.TRUE

        if (Build.VERSION.SDK_INT >= 29) {
            viewBinding?.root?.let { Api29Impl.setup(it) }
        }

        // The owners go on the decor view so views looking up the tree find viewLifecycleOwner.
        val decorView = window?.window?.decorView
        if (decorView != null) {
            decorView.setViewTreeLifecycleOwner(viewLifecycleOwner)
            decorView.setViewTreeViewModelStoreOwner(viewLifecycleOwner)
            decorView.setViewTreeSavedStateRegistryOwner(viewLifecycleOwner)
        }

        viewBinding?.keyboardView?.setKeyboardAnalytics((keyboardAnalytics))
        // Each keyboard set on the view refreshes keyboardIdFlow.
        viewBinding?.keyboardView?.onKeyboardSetListener = { updateKeyboardId() }

        // Collects for the life of imeScope and forwards each button list to the toolbar bound at
        // emit time.
        buttonsFlow
            .onEach { buttons -> viewBinding?.toolbar?.setButtons(buttons) }
            .launchIn(CoroutineScope(imeScope.coroutineContext + loggingExceptionHandler()))

        viewBinding?.let { binding ->
            val toolbarContainerView = binding.toolbar

            toolbarContainerView.toolbarButtonsView.run {
                expandButton = imeComponent.keyboardExpandButton
                expandedButtonScreenState = imeComponent.expandedKeyboardButtonScreenState
            }
        }

        viewBinding?.toolbar?.onThemeUpdated(ComponentHolder.component.toolbarTheme())

        viewBinding?.toolbar?.onKeyboardButtonClick = {
            // The return click is reported for the screen that shows; the listeners run while it is
            // current, then it goes and the keys come back.
            (navigator as NavigatorImpl).screenStack.lastOrNull()?.analyticsScreen?.let { screen ->
                val event = AnalyticsEvent("bli_return_button", 0).putString("name", "return").putString("screen_name", screen.screenName)
                screen.screenType?.let { event.putString("screen_type", it) }
                dependenciesContainer.appComponent.analytics.dispatch(event, false)
            }
            toolbarKeyboardButtonClickListeners.forEach { it() }
            navigator.clearScreens()
        }

        viewBinding?.toolbar?.displayMoreSection = {
            viewsHandler.showMoreSection()
        }

        viewBinding?.toolbar?.onClipboardClicked = {
            viewsHandler.showClipboard()
        }

        viewBinding?.toolbar?.onMoreSectionBackClicked = {
            viewsHandler.hideMoreSection()
        }

        // A copy made before the view existed (the clipboard collectors had no toolbar then).
        viewBinding?.toolbar?.onClipboardChanged(
            (editor as EditorImpl).clipboardText,
            MochaSdk.Clipboard().observable.value,
            shouldAllowSuggestions(),
        )

        // Restores the toolbar state saved by onConfigurationChanged; values that are not a
        // ToolbarState are ignored.
        viewBinding?.toolbar?.let { toolbar ->
            Logging.logger.d("restoreState: $keyboardViewState")

            keyboardViewState[TOOLBAR_CONTAINER_STATE]?.let { toolbarContainerState ->
                (toolbarContainerState as? ToolbarState)?.let { restoredState ->
                    toolbar.state = restoredState
                }
            }
        }

        viewBinding?.root?.let { insetsUpdater = ViewOutlineProviderCompatUtils.setInsetsOutlineProvider(it) }
    }

    override fun setInputView(view: View) {
        Logging.logger.v("setInputView root=${viewBinding?.root?.toString()}")
        super.setInputView(view)

        initializeView()
    }

    /**
     * Publishes the current keyboard's id on the main scope, or -1 when no view or keyboard is
     * bound.
     */
    fun updateKeyboardId() {
        imeScope.launch {
            keyboardIdFlow.value = viewBinding?.keyboardView?.keyboard?.id ?: -1
        }
    }

    /**
     * Walks the view tree depth first, giving a generated id to each view without one; existing
     * ids are kept.
     */
    fun assignIdIfNeeded(view: View) {
        if (view.id == View.NO_ID) {
            view.id = View.generateViewId()
        }
        if (view is ViewGroup) {
            for (child in view.children) {
                assignIdIfNeeded(child)
            }
        }
    }

    val dependenciesContainer: DependenciesContainer
        get() = ComponentHolder.component

    /**
     * Clears the SDK clipboard, then passes the editor's new clipboard text and the SDK
     * clipboard's current value to the toolbar.
     */
    private fun onClipboardChanged(text: String?) {
        Logging.logger.d("on clipboard changed: $text")
        MochaSdk.Clipboard().clear()
        viewBinding?.toolbar?.onClipboardChanged(
            text,
            MochaSdk.Clipboard().observable.value,
            shouldAllowSuggestions(),
        )
    }

    /**
     * The cache is invalidated first so the keyboard and toolbar redraws read the new theme;
     * listeners then get onPause2.
     */
    fun onThemeUpdated() {
        dependenciesContainer.themeComponent().themeManager()
            .themeCache
            .invalidate()
        viewBinding?.keyboardView?.updateTheme()
        viewBinding?.toolbar?.onThemeUpdated(ComponentHolder.component.toolbarTheme())
        lifecycleEventListeners.toList().forEach { it.onPause2() }
    }

    /**
     * Replaces any previous overlay with this one, anchoring its bottom to the toolbar's top.
     */
    fun showOverlayView(overlay: View) {
        viewsHandler.removeOverlayView()
        val root = viewBinding?.root ?: return
        val constraintSet = ConstraintSet()
        // Added at index 0 so it is drawn beneath the other children; -1 and -2 are MATCH_PARENT
        // width and WRAP_CONTENT height.
        root.addView(overlay, 0, ConstraintLayout.LayoutParams(-1, -2))
        constraintSet.clone(root)
        constraintSet.connect(
            overlay.id,
            ConstraintSet.BOTTOM,
            viewBinding?.toolbar?.id ?: -1,
            ConstraintSet.TOP,
        )
        constraintSet.applyTo(root)
        // Stored so onComputeInsets extends the touchable region to the window top.
        this.overlay = overlay
    }

    /**
     * True between the first onStartInputView after a finish and the next onFinishInputView.
     */
    private var isStarted = false

    private lateinit var vibesKeyboardComponent: VibesKeyboardComponent

    // Toolbar state kept across configuration changes
    private val keyboardViewState: MutableMap<String, Any> =
        LinkedHashMap()

    /**
     * Gets the same start, back, resume and stop calls as lifecycleEventListeners, always before
     * them.
     */
    private val baseLifecycleListener: BaseLifecycleListener =
        BaseLifecycleListener(this)

    /**
     * Each call builds a new TextTypedHandler with this service and 1, then invokes it with the
     * text.
     */
    @JvmField val onTextTypedCallback: (CharSequence) -> Unit = { text ->
        app.keyboard.core.TextTypedHandler(this, 1).invoke(text)
    }

    /**
     * Lazy so the container is asked only when onCreate first reads it, after the component holder
     * is ready.
     */
    private val plugins: Set<LifecycleEventListener> by lazy {
        dependenciesContainer.plugins()
    }

    private companion object {
        /**
         * Extra pixels added below the root's height at the bottom of the touchable region.
         */
        const val EXTENDED_TOUCHABLE_REGION_HEIGHT = 100
        /**
         * Key under which the toolbar state is saved across configuration changes in
         * keyboardViewState.
         */
        private const val TOOLBAR_CONTAINER_STATE = "toolbar_container_state"
    }
}
