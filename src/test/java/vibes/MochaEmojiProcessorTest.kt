/*
 * Drives MochaEmojiProcessor against a real EmojiSuggester, which reads an in-memory Room VibesDB
 * through EmojiRepository and the TestEmojis set, and checks how typed-word suggestions and emoji
 * suggestions are kept apart and what a pick records. The processor reads the last committed word
 * through the lambda over lastWord, so a test assigns that field before it processes a prediction.
 * Analytics counters are collected into counts, and recents are read straight from the DAO. JUnit
 * builds a new instance for each test, so every test starts with an empty database and empty
 * counts.
 */
package vibes

import analytics.KeyboardAnalytics
import android.content.Context
import androidx.preference.PreferenceManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.emoji.EmojiRepository
import app.emoji.EmojiSuggester
import app.keyboard.core.Editor
import com.qualeren.keyboard.framework.vibes.internal.db.VibesDB
import com.qualeren.keyboard.inputmethod.latin.Dictionary
import com.qualeren.keyboard.inputmethod.latin.LastComposedWord
import com.qualeren.keyboard.inputmethod.latin.SuggestedWordInfo
import com.qualeren.keyboard.inputmethod.latin.SuggestedWords
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MochaEmojiProcessorTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * allowMainThreadQueries lets queryAll run on the runBlocking thread in the pick test; Room
     * otherwise rejects queries on the main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, VibesDB::class.java).allowMainThreadQueries().build()
    /**
     * Dispatchers.Unconfined makes the repository's coroutines start in the calling thread instead
     * of on a pool.
     */
    private val repository = EmojiRepository(Dispatchers.Unconfined, db.getVibesDao(), MainScope(), PreferenceManager.getDefaultSharedPreferences(context), app.emoji.TestEmojis)
    // The processor does not edit the field itself; any call would return null.
    private val noEditor = java.lang.reflect.Proxy.newProxyInstance(Editor::class.java.classLoader, arrayOf(Editor::class.java)) { _, _, _ -> null } as Editor
    private val counts = mutableListOf<String>()
    /**
     * The processor reads this through the lambda passed to it, so it sees each later assignment;
     * it stays NOT_A_COMPOSED_WORD until a test sets it.
     */
    private var lastWord = LastComposedWord.NOT_A_COMPOSED_WORD
    private val processor = MochaEmojiProcessor(
        noEditor, EmojiSuggester(Dispatchers.Unconfined, context, repository), UuidRepository(), { lastWord },
        object : KeyboardAnalytics {
            // Only reportCount records anything; the assertions check which counter names were
            // reported and how many times.
            override fun reportCount(name: String) { counts += name }
            override fun onResume() {}
            override fun onDestroy() {}
            override fun onStart() {}
            override fun onStop() {}
            override fun onBackPressed() {}
            override fun updateViewLayout() {}
            override fun onPause2() {}
        },
    )

    /**
     * For "pizza" the list is the user-typed pizza followed by a HARDCODED pizzas, and the first
     * test expects both to come back unchanged in words.
     */
    private fun typed(word: String) = SuggestedWords(
        arrayListOf(SuggestedWordInfo(word, 0, 0, Dictionary.DICTIONARY_USER_TYPED, 0, 0), SuggestedWordInfo("${word}s", 1, 2, Dictionary.HARDCODED, 0, 1)),
        null, true, false, false, 0,
    )

    @Test
    fun emojiOfTheTypedWordGoesToTheEmojiRow() = runBlocking {
        val processed = processor.process(typed("pizza"))
        assertEquals(listOf("pizza", "pizzas"), processed.words.map { it.word })
        // sortedWords holds the emoji row separately from words.
        val emojis = processed.sortedWords!!
        assertEquals(listOf("\uD83C\uDF55"), emojis.map { it.word })
        assertTrue(emojis[0].isKind(MochaEmojiProcessor.KIND_EMOJI))
        // A word with no emoji leaves the suggestions as they were.
        val plain = typed("zzqx")
        // assertSame checks identity: the processor returns the very object it was given, not an
        // equal copy.
        assertSame(plain, processor.process(plain))
    }

    @Test
    fun predictionTakesTheCommittedWordAndAPlainPickIsNotCounted() = runBlocking {
        lastWord = LastComposedWord("pizza", "pizza", " ")
        // The suggestion list is empty, so the emoji can only come from lastWord, set to pizza
        // above.
        val prediction = SuggestedWords(arrayListOf(), null, false, false, true, 0)
        assertEquals(listOf("\uD83C\uDF55"), processor.process(prediction).sortedWords!!.map { it.word })
        // This info is built here instead of being taken from process, and picking it leaves
        // counts empty.
        processor.onSuggestionPicked(SuggestedWordInfo("\uD83C\uDF55", 1, 2, Dictionary.HARDCODED, 0, 0))
        assertTrue(counts.isEmpty())
    }

    @Test
    fun pickedEmojiSuggestionGoesToTheRecentEmojis() = runBlocking {
        val emoji = processor.process(typed("pizza")).sortedWords!![0]
        processor.onSuggestionPicked(emoji)
        assertEquals(listOf("emoji_suggestion_picked_count"), counts)
        // The pick also lands in the recents table, so the label read back is the picked emoji.
        assertEquals(listOf("\uD83C\uDF55"), db.getVibesDao().queryAll().map { it.label })
        // The same pick again is not counted twice.
        processor.onSuggestionPicked(emoji)
        // Still one entry after the second pick of the same info.
        assertEquals(1, counts.size)
    }
}
