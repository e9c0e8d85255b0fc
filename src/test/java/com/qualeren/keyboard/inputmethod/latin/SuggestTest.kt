/*
 * Calls Suggest.formatSuggestion on a fixed suggestion to check how the two upper-case flags and
 * the requested count of trailing quotes change the word.
 */
package com.qualeren.keyboard.inputmethod.latin

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

/** Casing and trailing quotes that Suggest puts on a suggestion. */
class SuggestTest {
    /**
     * Wraps the word in a SuggestedWordInfo with fixed values in the other fields, formats it for
     * Locale.US and returns only the word.
     */
    private fun format(word: String, allUpper: Boolean, firstUpper: Boolean, quotes: Int) =
        Suggest.formatSuggestion(
            SuggestedWordInfo(word, "", 1, 0, Dictionary.HARDCODED, 0, 0), Locale.US, allUpper, firstUpper, quotes,
        ).word

    @Test
    fun allUpperCaseWinsOverTheCapitalisedFirstLetter() {
        assertEquals("HELLO", format("hello", allUpper = true, firstUpper = true, quotes = 0))
        assertEquals("Hello", format("hello", allUpper = false, firstUpper = true, quotes = 0))
    }

    @Test
    fun aQuoteInsideTheWordCountsTowardsTheTrailingQuotes() {
        // With two quotes requested, "don't" gets only one more because its inner apostrophe
        // counts, while "cat" gets both.
        assertEquals("don't'", format("don't", allUpper = false, firstUpper = false, quotes = 2))
        assertEquals("cat''", format("cat", allUpper = false, firstUpper = false, quotes = 2))
    }
}
