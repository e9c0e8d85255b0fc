/*
 * Reads the emoji SQLite file shipped in the assets through the readers and queries of the emoji
 * data layer. Before each test, the asset is copied into filesDir and opened read-only as the
 * EmojiDatabase's connection. EmojiGlyphChecker is handed a provider that cannot load EmojiCompat.
 * Native graphics mode lets Robolectric run real graphics code. The tests cover categories with
 * variations, keyword search, opening through DatabaseOpener, variation lookups, and the category
 * loader backed by EmojiStore.
 */
package com.qualeren.sdk.emoji

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.emoji2.text.EmojiCompat
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.emoji.data.CategoryCursorReader
import com.qualeren.sdk.emoji.data.CategoryEmojisLoader
import com.qualeren.sdk.emoji.data.DatabaseOpener
import com.qualeren.sdk.emoji.data.EmojiVariationsQuery
import com.qualeren.sdk.emoji.data.EmojiDatabase
import com.qualeren.sdk.emoji.data.EmojiGlyphChecker
import com.qualeren.sdk.emoji.data.EmojiSearchCursorReader
import com.qualeren.sdk.internal.framework.database.EmojiStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class EmojiDatabaseTest {
    private lateinit var database: EmojiDatabase

    /** No emoji font on the test device: EmojiCompat cannot load, so the platform fonts decide. */
    private val noEmojiCompat = object : EmojiCompatProvider {
        // Every load reports failure and initialisation does nothing, so EmojiCompat is never
        // usable in these tests.
        override suspend fun loadEmojiCompat(): Result<EmojiCompat> = Result.failure(IllegalStateException("no font"))
        override suspend fun initializeEmojiCompat() {}
    }

    @Before
    fun openShippedDatabase() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The copy is rewritten before each test, and the opener test later reopens this same
        // path.
        val file = File(context.filesDir, "emojis.sqlite")
        context.assets.open("emojis/emojis.sqlite").use { input -> file.outputStream().use { input.copyTo(it) } }
        database = EmojiDatabase(Dispatchers.IO, EmojiGlyphChecker(noEmojiCompat))
        // OPEN_READONLY keeps every test from changing the copied file.
        database.database = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
    }

    @Test
    fun categoryListsItsEmojiWithSkinToneVariations() = runBlocking {
        val people = CategoryCursorReader(database, EmojiCategory.PEOPLE_AND_BODY.id).read()
        // first throws if thumbs-up is missing, so this lookup also asserts that the emoji is
        // listed.
        val thumbsUp = people.first { it.emoji == "\uD83D\uDC4D" }
        assertEquals(5, thumbsUp.variants.size)
        // An unknown category id gives an empty list rather than an error.
        assertTrue(CategoryCursorReader(database, "NO_SUCH_CATEGORY").read().isEmpty())
    }

    @Test
    fun searchMatchesEnglishKeywords() = runBlocking {
        // The reader takes language codes and a list of terms; the English term thumbs must find
        // thumbs-up, and a term matching nothing gives an empty result.
        val found = EmojiSearchCursorReader(database, listOf("en"), arrayListOf("thumbs")).read().map { it.emoji }
        assertTrue(found.contains("\uD83D\uDC4D"))
        assertTrue(EmojiSearchCursorReader(database, listOf("en"), arrayListOf("zzqx")).read().isEmpty())
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun openerOpensTheShippedFileAndAVariantFindsItsBaseEmoji() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val opened = EmojiDatabase(Dispatchers.IO, EmojiGlyphChecker(noEmojiCompat))
        // DatabaseOpener fills the database field of the EmojiDatabase it is given from this file,
        // reusing the copy made in openShippedDatabase.
        DatabaseOpener(opened, File(context.filesDir, "emojis.sqlite")).open()
        // The query is cast to a suspend function on a CoroutineScope and called with the
        // runBlocking scope. The string begins with the thumbs-up sequence plus further
        // characters, and the query returns the base thumbs-up alone.
        val query = EmojiVariationsQuery(opened, "\uD83D\uDC4D\uD83C\uDFFD", null) as suspend CoroutineScope.() -> List<EmojiBundle>
        assertEquals(listOf("\uD83D\uDC4D"), query(this).map { it.emoji })
        val missing = EmojiDatabase(Dispatchers.IO, EmojiGlyphChecker(noEmojiCompat))
        // For a file that does not exist, the opener leaves database null instead of throwing.
        DatabaseOpener(missing, File(context.filesDir, "no-such.sqlite")).open()
        assertNull(missing.database)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun anEmojiWithoutVariationsIsFoundWithNone() = runBlocking {
        // An emoji without variations comes back as one bundle with an empty variant list.
        val query = EmojiVariationsQuery(database, "\uD83D\uDE00", null) as suspend CoroutineScope.() -> List<EmojiBundle>
        assertEquals(listOf(EmojiBundle("\uD83D\uDE00", emptyList())), query(this))
    }

    @Test
    fun categoryLoaderListsTheCategorysEmojis() = runBlocking {
        // The store gets the database already opened in openShippedDatabase, so the loader reads
        // the same copied file.
        val store = EmojiStore(Dispatchers.IO, ApplicationProvider.getApplicationContext(), database)
        assertTrue(CategoryEmojisLoader(store, EmojiCategory.PEOPLE_AND_BODY.id).load().any { it.emoji == "\uD83D\uDC4D" })
    }
}
