/*
 * Shows the more-suggestions keyboard as a panel and turns key presses into word selections for a
 * listener given when the panel is shown. Cancel events go to the same listener.
 */
package com.qualeren.keyboard.inputmethod.latin.suggestions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.qualeren.keyboard.inputmethod.keyboard.Key
import com.qualeren.keyboard.inputmethod.keyboard.MoreKeysKeyboardView
import com.qualeren.keyboard.inputmethod.keyboard.MoreKeysPanel
import com.qualeren.keyboard.inputmethod.latin.SuggestedWordInfo

/** The more-suggestions panel: a typed key hands its word to the listener. */
class MoreSuggestionsView(context: Context, attrs: AttributeSet?) : MoreKeysKeyboardView(context, attrs) {

    abstract class MoreSuggestionsListener {
        abstract fun onSuggestionSelected(suggestion: SuggestedWordInfo)

        /**
         * Empty by default, so a listener need only handle selection.
         */
        open fun onCancelInput() {}
    }

    private var listener: MoreSuggestionsListener? = null

    fun showMoreKeysPanel(parentView: View, controller: MoreKeysPanel.Controller, pointX: Int, pointY: Int, listener: MoreSuggestionsListener) {
        this.listener = listener
        showMoreKeysPanel(parentView, controller, pointX, pointY)
    }

    /**
     * Input is ignored unless the keyboard is a MoreSuggestions and the key a MoreSuggestionKey.
     * The index check drops keys past the word list, so index 5 with five words reports nothing.
     */
    override fun onKeyInput(key: Key) {
        val keyboard = keyboard as? MoreSuggestions ?: return
        if (key !is MoreSuggestionKey) return
        val words = keyboard.suggestedWords
        if (key.index < words.words.size) listener?.onSuggestionSelected(words.getWordInfo(key.index))
    }

    override fun onCancelInput() {
        listener?.onCancelInput()
    }
}
