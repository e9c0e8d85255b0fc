package app.emoji

import com.qualeren.keyboard.inputmethod.keyboard.touchKey
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.keyboard.core.ScreenNavigator
import com.calsara.keyboard.R
import com.qualeren.keyboard.framework.MochaIME
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pack.CategoryItem
import pack.RecentItem
import pack.SectionItem
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.preference.PreferenceManager
import com.qualeren.sdk.MochaSdk
import kotlinx.coroutines.runBlocking
import java.time.Duration

/**
 * The toolbar's emoji button on the running keyboard: the emoji panel, its tabs, search, recents and skin tones.
 * The test has a sandbox of its own (the instrumented package keys it): the SDK starts once per sandbox, in its
 * first application, and opens the shipped emoji data there, as on a phone.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["app.emoji"])
@RunWith(RobolectricTestRunner::class)
class EmojiPresenterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var ime: MochaIME

    private fun startKeyboard(): EditText {
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA).single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        val field = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT }
        val info = EditorInfo().apply { packageName = "com.example.chat" }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        val root = ime.onCreateInputView()
        // A window (the phone's screen) shows the input view, so its views are attached and laid out
        // and a tap's click runs.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(root)
        ime.onStartInputView(info, false)
        return field
    }

    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** A finger on the view's centre where it shows in its window, lifted after [hold]. */
    private fun touch(view: View, hold: Duration = Duration.ofMillis(20)) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(hold)
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + hold.toMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun children(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) }

    /** The popup's Compose row: its clickable variants and where each is. */
    private fun variants(popupContent: ViewGroup): Pair<View, Map<String, android.graphics.PointF>> {
        val owner = ((popupContent.getChildAt(0) as ViewGroup).getChildAt(0))
        val nodes = (owner as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
        return owner to nodes.filter { SemanticsProperties.Text in it.config }.associate { node ->
            val bounds = node.boundsInRoot
            node.config[SemanticsProperties.Text].joinToString("") to android.graphics.PointF(bounds.center.x, bounds.center.y)
        }
    }

    @Test
    fun theEmojiButtonOpensThePanelWhoseTabsSearchRecentsAndSkinTonesWork() {
        val field = startKeyboard()
        // The keyboard is up and the SDK has opened its shipped emoji data (as it starts).
        settle { ime.buttonsFlow.value.isNotEmpty() && runBlocking { MochaSdk.Emoji().getCategories() }.isNotEmpty() }
        // The emoji button waits behind the toolbar's "more": a tap on its cell.
        val toolbar = ime.viewBinding!!.toolbarView.toolbarButtonsView
        val emojiCell = toolbar.hiddenButtons.indexOfFirst { it.badgeCount == R.string.emoji_button_title }
        touch(toolbar.moreButton!!)
        val cells = ime.keyboardContent!!.findViewById<RecyclerView>(com.qualeren.keyboard.framework.R.id.expand_host_recycler_view)!!
        cells.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        cells.layout(0, 0, 320, 400)
        touch(cells.findViewHolderForAdapterPosition(emojiCell)!!.itemView)
        val navigator = ime.navigator as ScreenNavigator
        val presenter = navigator.screenStack.single() as EmojiPresenter
        val view = presenter.view as EmojiScreenBinder
        val panel = view.screenHandler2
        val grid = panel.binding.expandableList
        val tabs = panel.binding2.sectionsList
        fun shown() = presenter.results.map { (it as EmojiItemState).emoji }
        // The grid's cells show the presenter's emojis (the list's diff runs off the main thread).
        fun drawn() = grid.childCount > 0 && (grid.getChildAt(0) as EmojiView).emoji == shown().first()

        // The SDK's emoji categories are the tabs (no recent emojis yet); the first one's emojis fill the grid.
        settle { tabs.childCount > 0 && presenter.results != null && drawn() }
        // The bar with the tabs and the ABC key shows within the screen.
        val barAt = IntArray(2).also { panel.binding.abcBar.getLocationOnScreen(it) }[1]
        assertTrue(barAt >= 0 && barAt + panel.binding.abcBar.height <= context.resources.displayMetrics.heightPixels)
        val categories = runBlocking { MochaSdk.Emoji().getCategories() }.map { it.name }
        assertEquals(categories, presenter.sections.map { (it as CategoryItem).name })
        val smileys = shown()
        assertTrue(smileys.isNotEmpty())

        // Another tab shows its category's emojis.
        touch(tabs.getChildAt(1))
        settle { shown() != smileys && drawn() }
        assertTrue((presenter.sections[1] as SectionItem).isSelected)

        // A tapped emoji goes into the field and becomes a recent one.
        val tapped = shown().first()
        touch(grid.getChildAt(0))
        settle { field.text.isNotEmpty() && presenter.sections.first() is RecentItem }
        assertEquals(tapped, field.text.toString())
        touch(tabs.getChildAt(0))
        settle { shown().firstOrNull() == tapped && drawn() }
        assertEquals(tapped, shown().first())

        // A long press on an emoji with skin tones offers them; the picked one is written and its tone saved.
        touch(tabs.getChildAt(categories.indexOf("PEOPLE_AND_BODY") + 1))
        settle { drawn() && children(grid).any { (it as EmojiView).hasVariants } }
        val toned = children(grid).first { (it as EmojiView).hasVariants } as EmojiView
        touch(toned, Duration.ofMillis(800))
        val popup = panel.popupController.mainPopup!!
        assertTrue(popup.isShowing)
        val content = popup.contentView as ViewGroup
        settle { content.visibility == View.VISIBLE }
        val (row, places) = variants(content)
        val tone = places.keys.single { skinToneOf(it) == 3 }
        val at = places.getValue(tone)
        val t = SystemClock.uptimeMillis()
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, at.x, at.y, 0))
        settle { field.text.endsWith(tone) && !popup.isShowing && shown().contains(tone) }
        assertTrue(field.text.endsWith(tone))
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(context).getInt("EMOJI_SKIN_TONE", -1))
        assertTrue(shown().contains(tone))

        // A query typed with the keys into the panel's search field finds emojis by name; a tapped one is written.
        touch(view.searchView)
        val keys = ime.viewBinding!!.keyboardView!!
        assertTrue(keys.isShown)
        "pizza".forEach { keys.touchKey(it.code) }
        assertEquals("pizza", view.searchView.text.toString())
        val found = panel.contentPreviewList!!
        // The preview shows the recent emojis until the query's results replace them.
        settle { found.visibility == View.VISIBLE && found.childCount > 0 && (found.getChildAt(0) as EmojiView).emoji == "\uD83C\uDF55" }
        // The search field (its results row above) stands over the keys, and the keyboard's content fits the screen.
        val inputView = ime.viewBinding!!.inputView!!
        inputView.measure(View.MeasureSpec.makeMeasureSpec(inputView.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        val (fieldAt, keysAt) = listOf(view.searchView, keys).map { v -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        assertTrue(fieldAt >= 0 && fieldAt + view.searchView.height <= keysAt && inputView.measuredHeight <= context.resources.displayMetrics.heightPixels)
        inputView.requestLayout()
        touch(found.getChildAt(0))
        settle { field.text.endsWith("\uD83C\uDF55") }
        assertEquals(tapped + tone + "\uD83C\uDF55", field.text.toString())

        // The keys cover the tabs while the field is searched: the emoji key shows the panel again, whose ABC key closes it.
        keys.touchKey(-11)
        val again = ((navigator.screenStack.single() as EmojiPresenter).view as EmojiScreenBinder).screenHandler2.binding.abcBar
        settle { again.isShown && again.height > 0 }
        touch(again.abcButton)
        assertFalse(navigator.hasScreen)
    }
}
