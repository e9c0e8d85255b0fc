/*
 * Wraps the view's current text in a SpannableString with one ClickableSpan over its full length.
 * It then sets LinkMovementMethod so taps reach the span.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** Makes a text view's whole text one underlined link in [color] that runs [onClick] on a tap. */
object LinkText {
    @JvmStatic
    fun linkify(view: TextView, color: Int, onClick: () -> Unit) {
        val text = SpannableString(view.text)
        text.setSpan(object : ClickableSpan() {
            // The zero-argument call resolves to the captured lambda, not to this one-argument
            // override.
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(paint: TextPaint) {
                super.updateDrawState(paint)
                // Set after super, so the given color replaces the theme's link color while the
                // underline stays.
                paint.color = color
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = text
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
