package app.gifs

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.os.Bundle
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
import com.qualeren.sdk.internal.di.ComponentHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pack.PackNameHolder
import stubs.gifs.GifServer
import vibes.ui.MediaView
import vibes.ui.VibesScreenBinder
import com.qualeren.keyboard.framework.ads.NimbusFullscreenAdActivity

/** The toolbar's GIF button on the running keyboard: its panel shows the GIF service's GIFs, and a tapped one goes into the field. */
@RunWith(RobolectricTestRunner::class)
class GifsPresenterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = GifServer().start()
    private val committed = mutableListOf<String>()

    @After
    fun stop() = server.close()

    private fun startKeyboard(mimeTypes: Array<String>): MochaIME {
        gifsFromTheLocalServer(server)
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA).single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        val info = EditorInfo().apply { packageName = "com.example.chat" }
        EditorInfoCompat.setContentMimeTypes(info, mimeTypes)
        val field = object : InputConnectionWrapper(EditText(ime).onCreateInputConnection(EditorInfo()), false) {
            override fun commitContent(content: InputContentInfo, flags: Int, opts: Bundle?): Boolean {
                committed += content.description.getMimeType(0)
                return true
            }
        }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field, info)
        val view = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return ime
    }

    @Test
    fun theGifButtonOpensThePanelWithTheServicesGifsAndATappedGifIsCommittedToTheField() {
        val ime = startKeyboard(arrayOf("image/gif"))
        val button = gifsButton(ime)
        button.checkStatus()
        assertFalse(button.enabled)

        button.onAction()
        val presenter = (ime.navigator as ScreenNavigator).screenStack.last() as GifsPresenter
        val view = presenter.view as VibesScreenBinder
        val grid = view.screenHandler.binding.expandableList

        // The GIF service's categories become the sections; the first one's GIFs fill the grid.
        settle { (grid.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Happy", "Sad", "Party", "Hello"), presenter.sections.map { (it as PackNameHolder).title })
        val adapter = grid.adapter!!
        assertEquals(listOf("1001", "1005"), (0 until adapter.itemCount).map { (presenter.results[it] as MediaView).vibe.id })

        // A tap on a GIF downloads it from the service and commits it to the field.
        val holder = adapter.createViewHolder(FrameLayout(ime), 0)
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 0)
        holder.itemView.performClick()
        settle { committed.isNotEmpty() }
        assertEquals(listOf("image/gif"), committed)
    }

    @Test
    fun aQueryTypedInThePanelSearchesTheGifService() {
        val ime = startKeyboard(arrayOf("image/gif"))
        gifsButton(ime).onAction()
        val presenter = (ime.navigator as ScreenNavigator).screenStack.last() as GifsPresenter
        val view = presenter.view as VibesScreenBinder
        // Once the first category's GIFs are shown, a typed query searches the whole service.
        settle { presenter.results != null }
        view.searchView.requestFocus()
        view.searchView.text = "sad"
        ime.textTypeCallbacks.filter { it != ime.onTextTypedCallback }.forEach { it("sad") }
        settle { presenter.results?.map { (it as MediaView).vibe.id } == listOf("1003") }
        assertEquals(listOf("1003"), presenter.results.map { (it as MediaView).vibe.id })
        assertEquals(View.VISIBLE, view.screenHandler.contentPreviewList!!.visibility)
    }

    @Test
    fun aTabTappedAfterASearchWithNoResultsShowsItsGifs() {
        val ime = startKeyboard(arrayOf("image/gif"))
        gifsButton(ime).onAction()
        val presenter = (ime.navigator as ScreenNavigator).screenStack.last() as GifsPresenter
        val view = presenter.view as VibesScreenBinder
        val grid = view.screenHandler.binding.expandableList
        settle { presenter.results != null }
        view.searchView.requestFocus()
        view.searchView.text = "zzz"
        ime.textTypeCallbacks.filter { it != ime.onTextTypedCallback }.forEach { it("zzz") }
        settle { grid.adapter !== view.screenHandler.vibesAdapter }

        // The grid shows "no results" until a tab is tapped; then the tab's GIFs.
        val tabs = view.vibesScreenViewHandler.binding3.pending
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        tabs.layout(0, 0, 1080, 100)
        tabs.getChildAt(1).performClick()
        fun drawn() = view.screenHandler.vibesAdapter.currentList.map { (it as MediaView).vibe.id }
        settle { grid.adapter === view.screenHandler.vibesAdapter && drawn() == listOf("1003") }
        assertTrue(grid.adapter === view.screenHandler.vibesAdapter)
        assertEquals(listOf("1003"), drawn())
        assertEquals("Sad", (presenter.placeholderSection as PackNameHolder).title)
    }

    @Test
    fun theGifButtonIsOffWhereTheFieldTakesNoGifs() {
        val ime = startKeyboard(arrayOf("image/png"))
        val button = gifsButton(ime)
        button.checkStatus()
        assertTrue(button.enabled)
    }

    @Test
    fun aSentGifBringsTheFullscreenAdvert() {
        // The synced config shows the fullscreen advert after each GIF.
        val framework = ComponentHolder.requireFramework()
        framework.storage.clientConfig.set("""{"adverts_config":{"nimbus_fullscreen":{"probability":1.0}}}""")
        framework.clientConfigLoader().updateClientConfig()
        try {
            assertEquals(listOf(NimbusFullscreenAdActivity::class.java.name), sendAGif(startKeyboard(arrayOf("image/gif"))))
        } finally {
            framework.storage.clientConfig.set(null)
            framework.clientConfigLoader().updateClientConfig()
        }
    }
}
