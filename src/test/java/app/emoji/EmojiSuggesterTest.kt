/*
 * Checks word-to-emoji suggestions and the saved skin tone using an in-memory database, the
 * default preferences and the TestEmojis stub as the SDK source. TestEmojis feeds EmojiRepository,
 * and EmojiSuggester reads through that repository. Both use Dispatchers.Unconfined, so their
 * suspend work starts on the test thread inside runBlocking. The skin-tone test saves through one
 * repository and reads the value back through a second one built over the same preferences and
 * database.
 */
package app.emoji

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.qualeren.keyboard.framework.vibes.internal.db.VibesDB
import com.qualeren.sdk.emoji.EmojiBundle
import com.qualeren.sdk.emoji.EmojiCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The SDK's emoji data for the tests: thumbs up has the five skin tones, other emojis none. */
object TestEmojis : com.qualeren.sdk.emoji.domain.EmojiRepository {
    const val THUMBS_UP = "\uD83D\uDC4D"
    /**
     * Index i (0 to 4) appends the code point 0x1F3FB + i, so tones[2] ends in 0x1F3FD.
     * Character.toChars turns each one into its surrogate pair.
     */
    val tones = (0..4).map { THUMBS_UP + String(Character.toChars(0x1F3FB + it)) }
    override suspend fun getCategories() = EmojiCategory.values().toList()
    override suspend fun getEmoji(emoji: String) = EmojiBundle(emoji, if (emoji == THUMBS_UP) tones else emptyList())
    override suspend fun getEmojisForCategory(category: EmojiCategory) = listOf(getEmoji(THUMBS_UP))
    private val names = mapOf("en" to "thumbs", "de" to "daumen")
    /**
     * This is a hit only when one of the requested languages maps exactly to the term, for example
     * "daumen" with ["de"]. Every other term gives an empty list.
     */
    override suspend fun search(term: String, languages: List<String>) =
        if (languages.any { names[it] == term }) listOf(getEmoji(THUMBS_UP)) else emptyList()
}

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class EmojiSuggesterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * allowMainThreadQueries lets Room run DAO queries on the test thread, which is where
     * Unconfined dispatch starts them.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, VibesDB::class.java).allowMainThreadQueries().build()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    private val repository = EmojiRepository(Dispatchers.Unconfined, db.getVibesDao(), MainScope(), prefs, TestEmojis)
    private val suggester = EmojiSuggester(Dispatchers.Unconfined, context, repository)

    @Test
    fun typedWordGetsItsEmojisFromTheShippedMap() = runBlocking {
        assertEquals(listOf("\uD83C\uDF55"), suggester.loadCandidates("pizza"))
        // At most three emojis are offered for a word.
        assertEquals(3, suggester.loadCandidates("cat")!!.size)
        // An unknown word gives null rather than an empty list, and it leaves lastCandidates null
        // as well.
        assertNull(suggester.loadCandidates("zzqx"))
        assertNull(suggester.lastCandidates)
    }

    @Test
    fun savedSkinToneIsKeptAndUsedForSuggestions() = runBlocking {
        repository.saveSkinTone(2)
        // A fresh repository still reads 2, which shows the tone is stored and not only held by
        // the first instance.
        assertEquals(2, EmojiRepository(Dispatchers.Unconfined, db.getVibesDao(), MainScope(), prefs, TestEmojis).getSkinTone())
        assertEquals(TestEmojis.tones[2], suggester.findBaseEmoji(TestEmojis.THUMBS_UP))
        // The stub lists only thumbs up for the category, and it comes back with the saved tone
        // applied.
        assertEquals(listOf(TestEmojis.tones[2]), repository.loadEmojis(EmojiCategory.PEOPLE_AND_BODY.name).blockingGet().map { it.label })
        repository.saveSkinTone(null)
        assertNull(repository.getSkinTone())
        assertEquals(TestEmojis.THUMBS_UP, suggester.findBaseEmoji(TestEmojis.THUMBS_UP))
        // skinToneOf reads the tone index back from a toned emoji, and a plain thumbs up gives
        // null.
        assertEquals(2, skinToneOf(TestEmojis.tones[2]))
        assertNull(skinToneOf(TestEmojis.THUMBS_UP))
    }
}
