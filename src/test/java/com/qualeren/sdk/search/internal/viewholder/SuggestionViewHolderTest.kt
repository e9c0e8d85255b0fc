/*
 * Binds suggestions to a SuggestionViewHolder over a single TextView and checks which part of the
 * shown text carries a bold StyleSpan, using styles taken from the injected search widget.
 */
package com.qualeren.sdk.search.internal.viewholder

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.Suggestion
import injection.searchWidget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Under the program's start (the SDK's search component is built). */
@RunWith(RobolectricTestRunner::class)
class SuggestionViewHolderTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val text = TextView(context)
    private val holder = SuggestionViewHolder(
        SuggestionItemBinding(LinearLayout(context).apply { addView(text) }, text),
        searchWidget.styles(context),
    )

    /**
     * Collects the text under every bold StyleSpan; joinToString puts ", " between ranges, so a
     * single bold range reads back as just that range.
     */
    private fun bold(): String {
        val spanned = text.text as Spanned
        return spanned.getSpans(0, spanned.length, StyleSpan::class.java)
            .filter { it.style == Typeface.BOLD }
            .joinToString { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)) }
    }

    @Test
    fun whatIsNotTypedYetIsBold() {
        holder.bind(Suggestion("Pizza night"), "pizza")
        // The query matches the start of "Pizza night" regardless of case, so only the untyped
        // rest, " night" with its leading space, is bold.
        assertEquals(" night", bold())
        // A suggestion that does not start with the query is bold throughout.
        holder.bind(Suggestion("best pizza"), "pizza")
        assertEquals("best pizza", bold())
    }
}
