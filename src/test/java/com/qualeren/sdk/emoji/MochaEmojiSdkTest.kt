/*
 * Builds the emoji SDK over an EmojiStore that prepares the shipped database through initialize.
 * EmojiCompat is made to fail, as in the database tests. The test checks search, listing a
 * category, the set of categories and looking up a variant, all inside one runBlocking block.
 */
package com.qualeren.sdk.emoji

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.emoji.data.EmojiDatabase
import com.qualeren.sdk.emoji.data.EmojiGlyphChecker
import com.qualeren.sdk.emoji.data.EmojiRepositoryImpl
import com.qualeren.sdk.internal.framework.database.EmojiStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MochaEmojiSdkTest {
    private val noEmojiCompat = object : EmojiCompatProvider {
        override suspend fun loadEmojiCompat(): Result<EmojiCompat> = Result.failure(IllegalStateException("no font"))
        override suspend fun initializeEmojiCompat() {}
    }

    @Test
    fun searchesCategoriesAndLooksUpOverTheShippedDatabase() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = EmojiStore(Dispatchers.IO, context, EmojiDatabase(Dispatchers.IO, EmojiGlyphChecker(noEmojiCompat)))
        // Called before any SDK use; every query below goes through the store it prepares.
        store.initialize()
        val sdk = MochaEmojiSdk(noEmojiCompat, store, EmojiRepositoryImpl(store))
        val thumbsUp = "\uD83D\uDC4D"
        // Mixed case with a comma still finds thumbs-up.
        assertTrue(sdk.search("Thumbs, up", listOf("en")).any { it.emoji == thumbsUp })
        // A query made only of separators gives no results.
        assertTrue(sdk.search(" , ", listOf("en")).isEmpty())
        assertTrue(sdk.getEmojisForCategory(EmojiCategory.PEOPLE_AND_BODY).any { it.emoji == thumbsUp })
        assertTrue(EmojiCategory.FLAGS in sdk.getCategories())
        // A variant string that begins with thumbs-up resolves to the base thumbs-up bundle; the
        // safe call covers a null result.
        assertEquals(thumbsUp, sdk.getEmoji("\uD83D\uDC4D\uD83C\uDFFD")?.emoji)
    }
}
