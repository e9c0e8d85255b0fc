package vibes

import analytics.KeyboardAnalytics
import android.content.Context
import android.view.View
import android.widget.GridView
import androidx.preference.PreferenceManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.emoji.EmojiRepository
import app.emoji.EmojiSender
import app.emoji.EmojiSender2
import app.emoji.TestEmojis
import app.keyboard.core.Editor
import com.qualeren.keyboard.framework.vibes.internal.db.VibesDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.lang.reflect.Proxy

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class VibesScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, VibesDB::class.java).allowMainThreadQueries().build()
    private val repository = EmojiRepository(Dispatchers.Unconfined, db.getVibesDao(), MainScope(), PreferenceManager.getDefaultSharedPreferences(context), TestEmojis)
    private val typed = mutableListOf<Any?>()
    private val counts = mutableListOf<String>()
    private val editor = Proxy.newProxyInstance(Editor::class.java.classLoader, arrayOf(Editor::class.java)) { _, method, args ->
        if (method.name == "commitComposedText") typed += args[0].toString()
        null
    } as Editor
    private val analytics = Proxy.newProxyInstance(KeyboardAnalytics::class.java.classLoader, arrayOf(KeyboardAnalytics::class.java)) { _, method, args ->
        if (method.name == "reportCount") counts += args[0] as String
        null
    } as KeyboardAnalytics
    private val shown = mutableListOf<View>()
    private val screen = VibesScreen(
        context, MainScope(), repository, EmojiSender(EmojiSender2(Dispatchers.Unconfined, editor, repository, analytics)),
        attach = { shown += it }, detach = { shown -= it },
    )

    @Test
    fun tappedEmojiIsWrittenIntoTheFieldAndComesFirstInTheRecents() = runBlocking {
        screen.onShow()
        assertTrue(shown.single() is GridView)
        assertEquals(listOf(TestEmojis.THUMBS_UP), screen.load())

        assertTrue(screen.send("\uD83C\uDF55").isSuccess)
        assertEquals(listOf("\uD83C\uDF55"), typed)
        assertEquals(listOf("emoji_count", "word_count"), counts)
        assertEquals(listOf("\uD83C\uDF55", TestEmojis.THUMBS_UP), screen.load())

        // The search takes English and the keyboard's language.
        assertEquals(listOf(TestEmojis.THUMBS_UP), screen.search("daumen", java.util.Locale.GERMANY))
        assertEquals(listOf(TestEmojis.THUMBS_UP), screen.search("thumbs", java.util.Locale.GERMANY))
        assertTrue(screen.search("daumen", java.util.Locale.FRANCE).isEmpty())

        screen.onHide()
        assertTrue(shown.isEmpty())
    }

    @Test
    fun longPressedEmojiOffersItsSkinTonesAndThePickedToneIsWrittenAndSaved() = runBlocking {
        screen.onShow()
        screen.emojis.addAll(screen.load())
        val grid = shown.single() as GridView
        // An emoji without skin tones has no long press.
        assertTrue(!screen.showVariants(grid, "\uD83C\uDF55"))
        assertTrue(grid.onItemLongClickListener.onItemLongClick(grid, grid, 0, 0))
        assertTrue(screen.variantsPopup!!.isShowing)

        assertTrue(screen.pickVariant(TestEmojis.tones[3], TestEmojis.tones).isSuccess)
        assertEquals(listOf(TestEmojis.tones[3]), typed)
        assertEquals(3, repository.getSkinTone())
        // The emojis come back in the saved tone; the base emoji clears it.
        assertEquals(listOf(TestEmojis.tones[3]), screen.emojis)
        screen.pickVariant(TestEmojis.THUMBS_UP, TestEmojis.tones)
        assertEquals(null, repository.getSkinTone())
    }
}
