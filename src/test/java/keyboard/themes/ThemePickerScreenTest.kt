/*
 * Exercises the theme picker inside the real keyboard service against a local archive server.
 * syncTheme writes one theme row into the SDK's database, and startKeyboard starts the input
 * method on a text field with its view attached to an activity's window. The tests then press the
 * toolbar's themes button, wait for the picker's list, tap rows and apply themes. Results are read
 * from the picker's rows, the detail view, the theme repository's preferences and the keyboard's
 * drawn colours.
 */
package keyboard.themes

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Looper
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di3.ComponentHolder
import app.keyboard.core.ScreenNavigator
import app.keyboard.theme.DownloadableKeyboardTheme
import app.theme.picker.ThemeItem
import com.calsara.keyboard.CalsaraIME
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.themesButton.ThemesButton
import com.qualeren.keyboard.themesButton.internal.list.ThemeState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.themes.ThemeArchiveServer
import java.util.concurrent.Executors
import com.qualeren.sdk.internal.di.ComponentHolder as SdkGraphs

/** The toolbar's themes button in the keyboard service: the picker in the keys' place, a theme applied. */
@RunWith(RobolectricTestRunner::class)
class ThemePickerScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The server starts with each test instance and is closed after each test.
     */
    private val server = ThemeArchiveServer().start()

    @After
    fun stop() = server.close()

    /** The SDK's synced theme list names the archive server's theme. */
    private fun syncTheme(id: String, checksum: String? = null) {
        // The database work runs on another thread, and get() blocks until it ends and rethrows
        // any failure in the test.
        Executors.newSingleThreadExecutor().submit {
            val db = SdkGraphs.framework.databaseProxy.database.openHelper.writableDatabase
            // Emptying the table leaves the given theme as the only synced one.
            db.execSQL("DELETE FROM keyboard_themes")
            // The `!!` fails if the archive server has no theme with this id.
            val t = server.theme(id)!!
            val json = """{"uid":"${t.id}","sorted_order":${t.sortOrder},"created_at":1,"name":"${t.name}",""" +
                """"iconImageUrl":"${t.urls.iconImage}","previewImageUrl":"${t.urls.previewImage}",""" +
                """"borderedPreviewImageUrl":"${t.urls.borderedPreviewImage}","themeUrl":"${t.urls.theme}",""" +
                """"version":"4","checksum":"${checksum ?: t.checksum}"}"""
            db.execSQL("INSERT INTO keyboard_themes (uid, json) VALUES (?, ?)", arrayOf(t.id, json))
        }.get()
    }

    private fun startKeyboard(): MochaIME {
        val ime = Robolectric.buildService(CalsaraIME::class.java).create().get()
        val field = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT }
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        val keyboard = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        // Setting the view as an activity's content attaches it to a window, which the picker test
        // asserts.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(keyboard)
        idle()
        return ime
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to ten seconds and idles the main looper between tries. Unlike the other waits
     * here, it does not idle again after the condition holds.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle()
            Thread.sleep(10)
        }
    }

    /** Taps the grid's row of the theme, bound as the grid binds it. */
    private fun RecyclerView.tap(id: String) {
        // Creates and binds a holder directly, so the click needs no layout pass. The id must be
        // in the adapter's list, because its position is used unchecked.
        val adapter = adapter as ThemesAdapter
        val position = adapter.themes.indexOfFirst { it is ThemeItem && it.theme.id == id }
        val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.performClick()
    }

    @Test
    fun theThemesButtonOpensThePickerAndAnAppliedThemeRedrawsTheKeyboard() {
        syncTheme("ocean")
        val ime = startKeyboard()
        val repository = ComponentHolder.instance.themeRepository()
        val keyboardView = ime.viewBinding!!.keyboardView!!
        // The cast fails unless the default theme draws the keyboard as a plain colour.
        val defaultBackground = (keyboardView.background as ColorDrawable).color
        // The toolbar's background colour is the top layer of its background.
        fun toolbarColor() = ((ime.viewBinding!!.toolbarView.background as LayerDrawable).getDrawable(1) as ColorDrawable).color
        val defaultToolbar = toolbarColor()

        // Exactly one themes button must be among the toolbar's buttons.
        val button = ime.buttonsFlow.value.filterIsInstance<ThemesButton>().single()
        ime.viewBinding!!.toolbarView.toolbarButtonsView.onButtonPressed(button)
        idle()
        // Pressing the button pushes the picker as the only screen.
        val screen = (ime.navigator as ScreenNavigator).screenStack.single() as ThemePickerScreen
        assertTrue(button.visible)
        assertTrue(screen.panel!!.root.isAttachedToWindow)

        // The keyboard's default theme (marked), then the SDK's theme to download.
        waitFor("the themes") { screen.panel!!.themesAdapter.themes.size == 2 }
        // These row objects are kept and checked after later applies, so their states must change
        // in place.
        val rows = screen.panel!!.themesAdapter.themes.map { it as ThemeItem }
        assertEquals(listOf("Default", "ocean"), rows.map { it.theme.id })
        assertEquals(listOf(ThemeState.Active, ThemeState.Downloaded), rows.map { it.state })
        assertTrue(rows[1].theme is DownloadableKeyboardTheme)

        // A tap downloads it from the archive server and opens its detail view.
        val list = screen.panel!!.root.findViewById<RecyclerView>(com.qualeren.keyboard.R.id.list)!!
        list.tap("ocean")
        val detail = screen.detail!!
        waitFor("the detail view") { detail.bound && detail.binding != null }
        // The archive was downloaded once, for this theme only.
        assertEquals(listOf("ocean"), server.downloads)
        assertTrue(detail.binding.applyButton.isEnabled)
        val stored = repository.preferences.preferences
        // The borders switch turns the keys' borders the other way; the apply stores that.
        val borders = detail.binding.bordersSwitch
        // The expected value is the opposite of the switch's starting state, whatever that is.
        val bordered = !borders.isChecked
        borders.performClick()
        assertEquals(bordered, detail.presenter.bordersEnabled)

        // Apply: the keyboard's stored theme changes, the keyboard draws itself in it, the marks follow.
        detail.binding.applyButton.performClick()
        idle()
        assertEquals("ocean", stored.getString("selected-theme", null))
        // The fallback is the opposite of the expected value, so a missing key fails the
        // assertion.
        assertEquals(bordered, stored.getBoolean("selected-theme-bordered", !bordered))
        // Applying unbinds the detail view.
        assertFalse(detail.bound)
        val background = keyboardView.background
        // Any background except the default plain colour passes.
        assertFalse(background is ColorDrawable && background.color == defaultBackground)
        assertEquals(Color.parseColor("#0D47A1"), toolbarColor())
        // The default row loses its active mark to the applied theme.
        assertEquals(listOf(ThemeState.Available, ThemeState.Active), rows.map { it.state })

        // Back to the default theme the same way: stored, and the keyboard draws itself as before.
        list.tap("Default")
        waitFor("the detail view") { detail.bound }
        assertTrue(detail.binding.applyButton.isEnabled)
        detail.binding.applyButton.performClick()
        idle()
        assertEquals("Default", stored.getString("selected-theme", null))
        // Applying the default gives back the exact colours recorded at the start.
        assertEquals(defaultBackground, (keyboardView.background as ColorDrawable).color)
        assertEquals(defaultToolbar, toolbarColor())
        assertEquals(listOf(ThemeState.Active, ThemeState.Available), rows.map { it.state })

        // The close icon gives the keys back.
        screen.panel!!.root.findViewById<android.view.View>(com.qualeren.keyboard.R.id.icon)!!.performClick()
        idle()
        // Closing removes the picker from the navigator and hides the button again.
        assertFalse((ime.navigator as ScreenNavigator).hasScreen)
        assertFalse(button.visible)
    }

    @Test
    fun aThemeWhoseArchiveFailsItsChecksumStaysToDownload() {
        // The synced checksum differs from the archive's own, so the download is expected to fail
        // verification.
        syncTheme("forest", checksum = "0".repeat(32))
        val ime = startKeyboard()
        val button = ime.buttonsFlow.value.filterIsInstance<ThemesButton>().single()
        ime.viewBinding!!.toolbarView.toolbarButtonsView.onButtonPressed(button)
        idle()
        val screen = (ime.navigator as ScreenNavigator).screenStack.single() as ThemePickerScreen
        waitFor("the themes") { screen.panel!!.themesAdapter.themes.size == 2 }
        val row = screen.panel!!.themesAdapter.themes[1] as ThemeItem

        screen.panel!!.root.findViewById<RecyclerView>(com.qualeren.keyboard.R.id.list)!!.tap("forest")
        // The row shows Downloading as soon as it is tapped, before the download finishes.
        assertEquals(ThemeState.Downloading, row.state)
        waitFor("the failed download") { row.state != ThemeState.Downloading }
        // The row offers the download again; no detail view opened and nothing was applied.
        assertEquals(ThemeState.Downloaded, row.state)
        // The detail view was never bound, and no theme was selected.
        assertFalse(screen.detail!!.bound)
        assertEquals(null, ComponentHolder.instance.themeRepository().preferences.preferences.getString("selected-theme", null))
    }
}
