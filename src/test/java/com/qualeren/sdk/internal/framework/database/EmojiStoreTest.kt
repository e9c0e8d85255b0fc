/*
 * Runs EmojiStore.initialize against the application context and checks three things. The shipped
 * emoji SQLite file must be copied into filesDir under emojis/db, and EmojiDatabase must hold an
 * open database afterwards. The store's lookup must also map a skin-tone variant back to its base
 * emoji bundle. The EmojiCompatProvider given to EmojiGlyphChecker always fails, so the checker
 * runs without a loaded font.
 */
package com.qualeren.sdk.internal.framework.database

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.emoji.EmojiCompatProvider
import com.qualeren.sdk.emoji.data.EmojiDatabase
import com.qualeren.sdk.emoji.data.EmojiGlyphChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EmojiStoreTest {
    /**
     * loadEmojiCompat always returns a failure and initializeEmojiCompat does nothing, so the test
     * needs no real emoji font.
     */
    private val noEmojiCompat = object : EmojiCompatProvider {
        override suspend fun loadEmojiCompat(): Result<EmojiCompat> = Result.failure(IllegalStateException("no font"))
        override suspend fun initializeEmojiCompat() {}
    }

    @Test
    fun initializeCopiesAndOpensTheShippedDatabase() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val emojiDatabase = EmojiDatabase(Dispatchers.IO, EmojiGlyphChecker(noEmojiCompat))
        val store = EmojiStore(Dispatchers.IO, context, emojiDatabase)
        store.initialize()
        assertTrue(File(context.filesDir, "emojis/db/emojis.sqlite").exists())
        assertNotNull(emojiDatabase.database)
        // A skin-tone variation finds its base emoji and all its variations.
        val bundle = store.lookupEmoji("👋🏽")!!
        assertEquals("👋", bundle.emoji)
        assertTrue(bundle.variants.contains("👋🏽"))
        // Text that is not an emoji gives null rather than an empty bundle.
        assertNull(store.lookupEmoji("not an emoji"))
    }
}
