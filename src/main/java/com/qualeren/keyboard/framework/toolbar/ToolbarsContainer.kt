/*
 * Hosts the primary and secondary keyboard toolbars and derives both of their states from one
 * MutableStateFlow of TypingSessionData. Callers push clipboard and suggestion changes through
 * onClipboardChanged, which updates the flow. A collector started in init maps each emitted value
 * to a primary state (Clipboard or Default) and a secondary state (Hidden, Empty or Suggestions).
 * Primary toolbar callbacks are also wired in init: some are forwarded to host lambdas, and others
 * switch the primary state directly.
 */
package com.qualeren.keyboard.framework.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualeren.keyboard.framework.toolbar.primary.PrimaryToolbarView
import com.qualeren.keyboard.framework.toolbar.secondary.SecondaryToolbarView
import com.qualeren.keyboard.inputmethod.latin.suggestions.SuggestionStripView
import com.qualeren.sdk.clipboard.ClipboardOverride
import com.qualeren.sdk.internal.framework.database.JalbedorToolbarsContainerBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.plus
import toolbar.ClipboardViewState
import toolbarmodel.PrimaryToolbarState
import toolbarmodel.SecondaryToolbarEmpty
import toolbarmodel.SecondaryToolbarHidden
import toolbarmodel.SecondaryToolbarState
import toolbarmodel.SecondaryToolbarSuggestions
import toolbarmodel.ToolbarButton
import ui.layoutInflater
import util.Logger
import util.defaultContext
import util.mainScope

class ToolbarsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, DEFAULT_INDEX, DEFAULT_INDEX) {

    companion object {
        /**
         * Zero is passed as both ConstraintLayout's defStyleAttr and defStyleRes, so no default
         * style applies; it is also reused as the second argument to setButtons.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * This is the single source for both toolbar states. StateFlow skips values equal to the
     * current one, so pushing an identical TypingSessionData triggers no redraw.
     */
    private val stateFlow = MutableStateFlow<TypingSessionData>(TypingSessionData(
        clipboard = null,
        selectedText = null,
        allowSuggestions = false,
        keyboardAllowsAds = false,
    ))

    private val binding: JalbedorToolbarsContainerBinding =
        JalbedorToolbarsContainerBinding.inflate(layoutInflater(context), this)

    var onKeyboardButtonClick: () -> Unit = {}
    var displayMoreSection: () -> Unit = {}

    var onClipboardClicked: () -> Unit = {}

    var onMoreSectionBackClicked: () -> Unit = {}


    private val primaryToolbar: PrimaryToolbarView
        get() = binding.primaryToolbar

    /**
     * A direct write lasts only until the next stateFlow emission, which overwrites it with
     * Clipboard or Default; the init callbacks below rely on such direct writes.
     */
    var primaryToolbarState: PrimaryToolbarState
        get() = primaryToolbar.state
        set(value) {
            primaryToolbar.state = value
        }

    private val secondaryToolbar: SecondaryToolbarView
        get() = binding.secondaryToolbar

    var secondaryToolbarState: SecondaryToolbarState
        get() = secondaryToolbar.state
        set(value) {
            secondaryToolbar.state = value
        }

    val suggestionsView: SuggestionStripView
        get() = secondaryToolbar.suggestionsView

    var viewOverPrimaryToolbar: View? = null
        private set

    var viewOverSecondaryToolbar: View? = null
        private set



    init {
        Logger.d("init")
        primaryToolbar.setOnClipboardViewClosed { primaryToolbarState = PrimaryToolbarState.Buttons }
        primaryToolbar.setOnKeyboardButtonClick { onKeyboardButtonClick() }
        // The state switches to Expanded before the host is told to show the more section.
        primaryToolbar.setOnExpandButtonPressed {
            primaryToolbarState = PrimaryToolbarState.Expanded
            displayMoreSection()
        }
        primaryToolbar.setOnClipboardClicked {
            onClipboardClicked()
        }

        // A StateFlow delivers its current value to a new collector, so the initial state is
        // applied first: no clipboard gives Default, and suggestions turned off gives Hidden.
        stateFlow
            .onEach(::updateToolbarWithTypingSessionData)
            .launchIn(mainScope() + defaultContext())
    }


    private fun updateToolbarWithTypingSessionData(stateData: TypingSessionData) {
        val clipboardViewState: ClipboardViewState? = stateData.clipboard
        val allowSuggestions = stateData.allowSuggestions

        primaryToolbarState = when {
            clipboardViewState != null -> PrimaryToolbarState.Clipboard(clipboardViewState)
            else -> PrimaryToolbarState.Default
        }

        // Order matters, because suggestions being off wins over ads. For example,
        // allowSuggestions true with keyboardAllowsAds false gives Suggestions, while
        // allowSuggestions false gives Hidden whatever keyboardAllowsAds holds.
        secondaryToolbarState = when {
            !allowSuggestions -> SecondaryToolbarHidden
            stateData.keyboardAllowsAds -> SecondaryToolbarEmpty
            else -> SecondaryToolbarSuggestions
        }
    }

    data class TypingSessionData(
        val clipboard: ClipboardViewState? = null,
        val selectedText: String? = null,
        val allowSuggestions: Boolean,
        val keyboardAllowsAds : Boolean
    )


    fun onClipboardChanged(
        clipboardText: String?,
        clipboardOverride: ClipboardOverride,
        allowSuggestions: Boolean,
    ) {
        Logger.d("onClipboardChanged: clipboardText: `$clipboardText`, clipboardOverride: `$clipboardOverride`, allowSuggestions: $allowSuggestions")
        /**
         * update applies the change atomically and keeps every field except clipboard and
         * allowSuggestions. A non-blank override wins and shows its title; otherwise the raw text
         * is shown untitled; with neither, clipboard becomes null and the primary toolbar returns
         * to Default. For example, override "  " with text "abc" gives ClipboardViewState("abc",
         * null).
         */
        stateFlow.update { data ->
            // A blank override falls back to the plain clipboard text.
            val overrideText = clipboardOverride.text.takeIf { it.isNotBlank() }
            data.copy(
                clipboard = if (overrideText != null) {
                    ClipboardViewState(overrideText, clipboardOverride.title)
                } else if (clipboardText != null) {
                    ClipboardViewState(clipboardText, null)
                } else {
                    null
                },
                allowSuggestions = allowSuggestions,
            )
        }
    }

    fun setButtons(buttons: List<ToolbarButton>) {
        Logger.info("setButtons: $buttons")
        primaryToolbar.setButtons(Int.MAX_VALUE, DEFAULT_INDEX, buttons)
    }

    fun setMoreSuggestionsHeight(keyboardHeight: Int) {
        secondaryToolbar.setMoreSuggestionsHeight(keyboardHeight)
    }
}
