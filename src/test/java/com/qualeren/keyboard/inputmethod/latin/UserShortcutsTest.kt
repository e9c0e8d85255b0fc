/*
 * Registers a provider under UserDictionary's authority and checks which shortcut expansions
 * UserShortcutsDictionary returns for each locale. WordsProvider answers every query with the same
 * three rows and ignores the query's arguments. suggest reduces the dictionary's result to its
 * words, or to null when the dictionary returns null.
 */
package com.qualeren.keyboard.inputmethod.latin

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.UserDictionary
import androidx.test.core.app.ApplicationProvider
import com.qualeren.keyboard.inputmethod.latin.common.ComposedData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The user's personal dictionary shortcuts offered as suggestions. */
@RunWith(RobolectricTestRunner::class)
class UserShortcutsTest {

    /** The system's user dictionary, holding a few entries. */
    class WordsProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns the same three rows whatever the uri, projection, selection or sort; the last
         * row has a null locale.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(UserDictionary.Words.WORD, UserDictionary.Words.SHORTCUT, UserDictionary.Words.LOCALE)).apply {
                addRow(arrayOf("on my way", "omw", "en_US"))
                addRow(arrayOf("bonjour", "bj", "fr"))
                addRow(arrayOf("see you", "cu", null))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Passes the typed text as composed data with the other arguments null, zero or 1f; a null
     * result maps to null.
     */
    private fun suggest(dictionary: UserShortcutsDictionary, typed: String) =
        dictionary.getSuggestions(ComposedData(typed, false), null, 0L, null, 0, 1f, null)?.map { it.word }

    @Test
    fun shortcutsResolveByFullLocaleThenLanguageThenAnyLocale() {
        Robolectric.setupContentProvider(WordsProvider::class.java, UserDictionary.AUTHORITY)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val us = UserShortcutsDictionary.getDictionary(context, Locale.US, null, null, null)
        // en_US matches the first row exactly and the row with a null locale matches any locale,
        // while the fr row gives nothing for en_US.
        assertEquals(listOf("on my way"), suggest(us, "omw"))
        assertEquals(listOf("see you"), suggest(us, "cu"))
        assertNull(suggest(us, "bj"))
        // For Locale.FRANCE the fr row matches on the language alone, and the en_US row does not
        // match.
        val french = UserShortcutsDictionary.getDictionary(context, Locale.FRANCE, null, null, null)
        assertEquals(listOf("bonjour"), suggest(french, "bj"))
        assertNull(suggest(french, "omw"))
    }
}
