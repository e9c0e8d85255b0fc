// How tall the search widget's main content is: as tall as the keyboard's keys (so the results
// take the room of the keyboard they sit on), less what the widget's bottom row takes. A height is
// handed out once; later layouts get it again only after it changed or reset() was called, so
// applying it does not lay the widget out over and over.
package com.qualeren.sdk.search.internal

import android.view.View
import app.keyboard.core.Editor
import app.keyboard.core.InputConnectionEditor

class HeightCalculator(
    private val widget: View,
    private val editor: Editor?,
    private val bottomContainer: View,
) {
    private var height: Int? = null

    /**
     * The height to apply, or a failure while there is no keyboard, it has not been laid out yet, or
     * the height handed out last still holds.
     */
    fun getKeyboardHeight(): Result<Int> {
        val keyboardView = (editor as? InputConnectionEditor)?.ime?.getKeyboardView()
            ?: return Result.failure(IllegalStateException("no keyboard for $widget"))
        if (keyboardView.height <= 0) {
            return Result.failure(IllegalStateException("the keyboard is not laid out yet"))
        }
        val bottom = if (bottomContainer.visibility == View.GONE) 0 else bottomContainer.height
        val measured = (keyboardView.height - bottom).coerceAtLeast(0)
        if (measured == height) return Result.failure(IllegalStateException("the height is unchanged"))
        height = measured
        return Result.success(measured)
    }

    /** Forgets the height handed out; the next layout applies it again. */
    fun reset() {
        height = null
    }
}
