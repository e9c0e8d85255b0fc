/*
 * Keyboard toolbar that stacks a suggestions bar, a button row and a clipboard chip as full-size
 * children and shows one of them at a time according to state. Clipboard and typing data enter
 * through clipboardState. A coroutine collecting that flow derives a new state from each value,
 * and the state setter swaps child visibility and reports an analytics screen event when a
 * clipboard item appears. Collection starts in the constructor, restarts on attach if it is not
 * running, and stops on detach.
 */
package com.qualeren.keyboard.framework.toolbar

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.analytics.ScreenEvent
import reporting.ScreenEventEvent
import common.loggingExceptionHandler as appCoroutineContext
import app.core.LogFacade.logger
import app.di3.ComponentHolder
import app.keyboard.core.ButtonBase
import app.toolbar.ButtonsState
import app.toolbar.ClipboardContent
import app.toolbar.ClipboardItem
import app.toolbar.ClipboardView
import app.toolbar.SuggestionsBarView
import app.toolbar.SuggestionsState
import app.toolbar.ToolbarState
import app.toolbar.ToolbarButtonsView
import app.toolbar.TypingSessionData
import app.toolbar.copy
import app.sync.ToolbarStyles as ThemeState
import com.qualeren.keyboard.inputmethod.latin.suggestions.SuggestionStripView
import com.qualeren.sdk.clipboard.ClipboardOverride
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.plus

class ToolbarView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0, 0) {
    var viewOverToolbar: View? = null

    /**
     * Every value pushed here is collected on the main thread and re-derives state; a StateFlow
     * drops a value equal to its current one, so such an update causes no work.
     */
    @JvmField val clipboardState = MutableStateFlow(TypingSessionData(null, null, false, false, false))

    var state: ToolbarState? = null
        set(value) {
            // Returning on an equal state keeps repeated emissions from logging again or sending
            // the analytics event again.
            if (field == value) {
                return
            }

            // The screen event is sent before the new value is stored, each time the state becomes
            // a ClipboardItem different from the current one.
            if (field != value && value is ClipboardItem) {
                ComponentHolder.instance.analytics.dispatch(
                    ScreenEventEvent.fromScreenEvent(ScreenEvent.SCREEN_SHOWN),
                    false,
                )
            }

            field = value

            logger.debug("applyNewState: $field")

            // A null state matches no branch and leaves visibility as it was; every child starts
            // GONE, so nothing shows until the first state is applied.
            when (field) {
                ButtonsState -> {
                    clipboardView.visibility = View.GONE
                    suggestionsView.visibility = View.GONE
                    toolbarButtonsView.visibility = View.VISIBLE
                }

                is ClipboardItem -> {
                    clipboardView.visibility = View.VISIBLE
                    suggestionsView.visibility = View.GONE
                    toolbarButtonsView.visibility = View.GONE
                }

                SuggestionsState -> {
                    clipboardView.visibility = View.GONE
                    suggestionsView.visibility = View.VISIBLE
                    toolbarButtonsView.visibility = View.GONE
                }
            }
        }

    /**
     * Callbacks default to no-ops; the children's handlers read these fields at click time, so
     * assigning them after construction takes effect.
     */
    var onKeyboardButtonClick: () -> Unit = {}
    var displayMoreSection: () -> Unit = {}
    var onClipboardClicked: () -> Unit = {}
    var onMoreSectionBackClicked: () -> Unit = {}
    private val suggestionsView: SuggestionsBarView
    @JvmField val toolbarButtonsView: ToolbarButtonsView
    private val clipboardView: ClipboardView
    private var collectJob: Job? = null

    /**
     * Children are added in this order, so the clipboard view draws on top; all of them fill the
     * parent, so visibility alone decides what is seen.
     */
    init {
        val blah = MainScope()

        var tmpSuggestionsView: SuggestionsBarView
        tmpSuggestionsView = SuggestionsBarView(context)
        addView(tmpSuggestionsView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setupSuggestionsView(tmpSuggestionsView)
        suggestionsView = tmpSuggestionsView

        var tmpToolbarButtonsView: ToolbarButtonsView
        tmpToolbarButtonsView = ToolbarButtonsView(context)
        addView(tmpToolbarButtonsView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setupButtonsView(tmpToolbarButtonsView)
        toolbarButtonsView = tmpToolbarButtonsView

        var tmpClipboardView: ClipboardView
        tmpClipboardView = ClipboardView(context)
        addView(tmpClipboardView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setupClipboardView(tmpClipboardView)
        clipboardView = tmpClipboardView

        logger.debug("init")

        // MainScope runs on Dispatchers.Main, so the first value is applied after the constructor
        // returns, not during it.
        collectJob = clipboardState
            .onEach(this::updateToolbarWithTypingSessionData)
            .launchIn(blah + appCoroutineContext())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts only when no job is active, so the first attach keeps the collector started in
        // init; after a detach, a new collector receives the current value at once and reapplies
        // it.
        if (collectJob?.isActive != true) {
            collectJob = clipboardState
                .onEach(this::updateToolbarWithTypingSessionData)
                .launchIn(MainScope() + appCoroutineContext())
        }
    }

    override fun onDetachedFromWindow() {
        collectJob?.cancel()
        super.onDetachedFromWindow()
    }

    private fun setupButtonsView(tmpToolbarButtonsView: ToolbarButtonsView) {
        logger.debug("setupButtonsView")

        tmpToolbarButtonsView.visibility = GONE

        tmpToolbarButtonsView.onKeyboardButtonClick = {
            this.onKeyboardButtonClick()
        }

        tmpToolbarButtonsView.onExpandButtonPressed = {
            displayMoreSection()
        }
    }

    private fun setupClipboardView(tmpClipboardView: ClipboardView) {
        logger.debug("setupClipboardView")

        tmpClipboardView.visibility = GONE

        tmpClipboardView.onClipboardViewClosed = {
            this.onMoreSectionBackClicked()
        }
        tmpClipboardView.onClipboardClicked = {
            this.onClipboardClicked()
        }
    }

    private fun setupSuggestionsView(tmpSuggestionsView: SuggestionsBarView) {
        logger.debug("setupSuggestionsView")

        tmpSuggestionsView.visibility = GONE

        // Closing the suggestions bar and closing the clipboard chip both end in
        // onMoreSectionBackClicked.
        tmpSuggestionsView.onSuggestionsClosed = {
            this.onMoreSectionBackClicked()
        }
    }

    fun onClipboardChanged(
        firstClipboardText: String?,
        clipboardOverride: ClipboardOverride,
        allowSuggestions: Boolean,
    ) {
        logger.debug(
            "onClipboardChanged: clipboardText: `$firstClipboardText`, clipboardOverride: `$clipboardOverride`, allowSuggestions: $allowSuggestions",
        )

        // The change is applied atomically to the flow's value. userTyped is reset to false, so
        // SuggestionsState cannot be chosen until a later update sets it again.
        clipboardState.update {
            // a non-blank override text wins over the plain clipboard text
            val clipboard = clipboardOverride.text.ifBlank { null }?.let {
                ClipboardContent(it, clipboardOverride.description)
            } ?: firstClipboardText?.let {
                ClipboardContent(it, null)
            }

            it.copy(
                clipboard = clipboard,
                userTyped = false,
                allowSuggestions = allowSuggestions,
            )
        }
    }

    fun onThemeUpdated(themeState: ThemeState) {
        logger.debug("onThemeUpdated")

        val frameDrawable = themeState.background
        val backgroundDrawable = ColorDrawable(themeState.palette.backgroundColor)
        // LayerDrawable paints its layers from first to last, so the palette color is drawn over
        // the theme's background drawable.
        val layers = arrayOf<Drawable>(frameDrawable, backgroundDrawable)
        background = LayerDrawable(layers)

        toolbarButtonsView.setStyles(themeState)
        clipboardView.setStyles(themeState)
        suggestionsView.setStyles(themeState)
    }

    fun getSuggestionsView(): SuggestionStripView = suggestionsView.getStripView()

    fun setButtons(buttons: List<ButtonBase?>) {
        logger.verbose("setButtons: $buttons")

        toolbarButtonsView.setButtons(
            buttons,
            Int.Companion.MAX_VALUE,
            0,
        )
    }

    /**
     * Shows what the typing state calls for: the clipboard chip (its non-blank description, else its
     * text) while a non-blank clipboard text waits; the suggestions only when the user typed a
     * non-blank text, suggestions are allowed and the strip has some; the buttons otherwise.
     */
    private fun updateToolbarWithTypingSessionData(stateData: TypingSessionData) {
        val clipboard = stateData.clipboard
        // The chip label is set on every emission, even while the chip is hidden, and becomes
        // empty when there is no clipboard.
        clipboardView.setText(clipboard?.description?.ifBlank { null } ?: clipboard?.text ?: "")
        // Example: clipboard ("hi", null) with userTyped true still yields ClipboardItem(null,
        // "hi"), because the clipboard check comes first. With no clipboard, typed text "ab", and
        // suggestions allowed and present, the result is SuggestionsState.
        state = when {
            clipboard != null && clipboard.text.isNotBlank() -> ClipboardItem(clipboard.description, clipboard.text)
            stateData.userTyped && !stateData.inputText.isNullOrBlank() && stateData.allowSuggestions && stateData.hasSuggestions -> SuggestionsState
            else -> ButtonsState
        }
    }

    fun setMoreSuggestionsHeight(remainingHeight: Int) {
        suggestionsView.setMoreSuggestionsHeight(remainingHeight)
    }

    companion object {
        const val DEFAULT_MODE: Int = 0
    }
}
