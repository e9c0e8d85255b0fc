/*
 * Runs the manifest's keyboard service on a stub input connection that records committed content.
 * It inserts an "Otters" sticker pack into the SDK's vibes database, and a loopback HttpServer
 * serves the pack's media. The first test opens the stickers panel from the toolbar, binds and
 * taps the pack's tab, and checks the stickers' order and format. It then taps a sticker and
 * checks both the committed MIME type and the recent section that appears. The second test checks
 * which format StickerMimeFilter offers a com.whatsapp field and a plain one.
 */
package app.vibes.stickers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputContentInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.keyboard.core.ScreenNavigator
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.sdk.MochaSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pack.RecentItem
import vibe.VibesPanelButton
import vibes.ui.MediaView
import vibes.ui.VibesScreenBinder
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** The toolbar's stickers button on the running keyboard: the installed packs, the field's sticker types, a tapped sticker. */
@RunWith(RobolectricTestRunner::class)
class StickersVibeButtonPresenterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Holds the first MIME type of each commitContent call the stub connection receives.
     */
    private val committed = mutableListOf<String>()

    /**
     * At most 300 rounds of idling the main looper and sleeping 10 ms, leaving early once done()
     * holds. It never fails by itself, so a condition that stays false shows up in the asserts
     * that follow.
     */
    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** The sticker service's media: each path answers with its own name. */
    private val media = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val bytes = exchange.requestURI.path.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    /**
     * stop(0) closes the server without waiting for exchanges in progress.
     */
    @After
    fun stop() = media.stop(0)

    /** Installs a pack ("Otters") of two stickers, each as webp and png. */
    private fun installPack() = runBlocking(Dispatchers.IO) {
        val db = MochaSdk.Vibes().repository.proxy.database.openHelper.writableDatabase
        // Rowids 9100 and 9101 hold s1 with rank 2 and s2 with rank 1, created at 100 and 101.
        listOf("s1" to 2, "s2" to 1).forEachIndexed { i, (id, rank) ->
            val creatives = listOf("webp", "png").joinToString(",", "[", "]") { ext ->
                """{"url":"http://localhost:${media.address.port}/$id.$ext","type":"image/$ext","width":100,"height":100}"""
            }
            db.execSQL("INSERT INTO vibes (rowid, uid, type, created_at, name, mocha_rank, creatives, featured) VALUES (?,?,?,?,?,?,?,0)",
                arrayOf(9100 + i, id, "sticker", 100 + i, id, rank, creatives))
            // Both rows fall under the category "kb#Otters", which the panel shows as the Otters
            // pack.
            db.execSQL("INSERT INTO vibes_categories (category, rowid) VALUES (?, ?)", arrayOf("kb#Otters", 9100 + i))
        }
    }

    private fun startKeyboard(mimeTypes: Array<String>, app: String = "com.example.chat"): MochaIME {
        // Looks up the app's single service for the InputMethod interface; single() throws if
        // there is none or more than one.
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA).single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        val info = EditorInfo().apply { packageName = app }
        EditorInfoCompat.setContentMimeTypes(info, mimeTypes)
        // Wraps an EditText's connection with mutable set to false. commitContent records the
        // content's first MIME type and returns true, without passing the call on.
        val field = object : InputConnectionWrapper(EditText(ime).onCreateInputConnection(EditorInfo()), false) {
            override fun commitContent(content: InputContentInfo, flags: Int, opts: Bundle?): Boolean {
                committed += content.description.getMimeType(0)
                return true
            }
        }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field, info)
        val view = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        // The width is exactly 1080 and the height unspecified, so the view takes the height it
        // asks for. layout then uses that measured size.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return ime
    }

    private fun stickersButton(ime: MochaIME): VibesPanelButton {
        settle { ime.buttonsFlow.value.any { it is VibesPanelButton } }
        // Picks the VibesPanelButton whose badgeCount equals the stickers title string resource.
        return ime.buttonsFlow.value.filterIsInstance<VibesPanelButton>().single { it.badgeCount == com.calsara.keyboard.R.string.stickers_button_title }
    }

    @Test
    fun theStickersButtonShowsTheInstalledPacksAndATappedStickerIsCommittedInTheFieldsType() {
        installPack()
        val ime = startKeyboard(arrayOf("image/png"))
        val button = stickersButton(ime)
        button.checkStatus()
        assertFalse(button.enabled)

        button.onAction()
        val presenter = (ime.navigator as ScreenNavigator).screenStack.last() as StickersVibeButtonPresenter
        val view = presenter.view as VibesScreenBinder
        val grid = view.screenHandler.binding.expandableList
        // The installed packs are the panel's sections; a tap on the pack's tab shows its stickers.
        settle { presenter.sections?.any { it.toString() == "PackNameHolder(Otters)" } == true }
        val tabs = view.vibesScreenViewHandler.binding3.pending.adapter!!
        // The tab's view holder is created and bound by hand at the Otters section's index, so the
        // click works without the tab strip being laid out.
        val tab = tabs.createViewHolder(FrameLayout(ime), 0)
        @Suppress("UNCHECKED_CAST")
        (tabs as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(tab, presenter.sections.indexOfFirst { it.toString() == "PackNameHolder(Otters)" })
        tab.itemView.performClick()
        // By rank; the field takes png, so each sticker's png goes in.
        settle { presenter.results?.map { (it as MediaView).vibe.id } == listOf("s2", "s1") }
        assertEquals(listOf("s2", "s1"), presenter.results.map { (it as MediaView).vibe.id })
        assertEquals(listOf("image/png", "image/png"), presenter.results.map { (it as MediaView).format.type })

        val adapter = grid.adapter!!
        val holder = adapter.createViewHolder(FrameLayout(ime), 0)
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 0)
        holder.itemView.performClick()
        settle { committed.isNotEmpty() }
        assertEquals(listOf("image/png"), committed)

        // The sent sticker is a recent one now: the panel offers its recent section first.
        settle { presenter.sections.first() is RecentItem }
        assertTrue(presenter.sections.first() is RecentItem)
    }

    @Test
    fun webpGoesToWhatsAppOnlyAsItsStickerType() {
        val resolver = StickerMimeFilter(context, vibe.VibeButtons.STICKER_TYPES)
        val whatsApp = EditorInfo().apply { packageName = "com.whatsapp" }
        EditorInfoCompat.setContentMimeTypes(whatsApp, arrayOf("image/webp.wasticker", "image/gif"))
        // The com.whatsapp field's "image/webp.wasticker" yields plain "image/webp" as the format;
        // the plain field, offering only gif, gets null.
        assertEquals(listOf("image/webp"), resolver.resolve(whatsApp)!!.primaryFormats)
        val plain = EditorInfo().apply { packageName = "com.example.chat" }
        EditorInfoCompat.setContentMimeTypes(plain, arrayOf("image/gif"))
        assertEquals(null, resolver.resolve(plain))
    }
}
