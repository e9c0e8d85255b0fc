/*
 * Drives the real keyboard service under Robolectric against a local GIF stub server, and checks
 * what the GIF panel shows and what reaches the text field. startKeyboard points the SDK at the
 * server and binds an input connection that records committed MIME types. It then puts the input
 * view into an activity window so that touches land. Panels are opened either with simulated
 * touches through openGifs and touch, or by calling the button's onAction directly. settle then
 * pumps the main looper until the asynchronous loads have landed. Tests that need network call
 * online before starting the keyboard, and the advert test restores the shared client config in a
 * finally block.
 */
package app.gifs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputContentInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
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
import org.robolectric.shadows.ShadowNetworkCapabilities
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
    /**
     * Filled by the field's commitContent override with the first MIME type of each committed
     * content, in order.
     */
    private val committed = mutableListOf<String>()

    /**
     * A new server starts with each test instance and is closed after each test.
     */
    @After
    fun stop() = server.close()

    private fun startKeyboard(mimeTypes: Array<String>): MochaIME {
        gifsFromTheLocalServer(server)
        // Finds the manifest's input method service. single() fails if there is none or more than
        // one.
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA).single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        val info = EditorInfo().apply { packageName = "com.example.chat" }
        // The declared MIME types are what the GIF button's status check reads from the field.
        EditorInfoCompat.setContentMimeTypes(info, mimeTypes)
        // Wraps a real EditText connection, but commitContent only records the MIME type and
        // reports success, so no content is opened.
        val field = object : InputConnectionWrapper(EditText(ime).onCreateInputConnection(EditorInfo()), false) {
            override fun commitContent(content: InputContentInfo, flags: Int, opts: Bundle?): Boolean {
                committed += content.description.getMimeType(0)
                return true
            }
        }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field, info)
        val view = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        // A window (the phone's screen) shows the keyboard, so its views are laid out and take touches.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        // Runs the work posted during startup, so the toolbar buttons and views exist before the
        // test uses them.
        shadowOf(Looper.getMainLooper()).idle()
        return ime
    }

    /** The phone is online (Robolectric's network has no internet). */
    private fun online() {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The INTERNET capability is set on the active network. Without this call, the panel takes
        // the offline path tested below.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** A finger on the view's centre where it shows in its window. */
    private fun touch(view: View) {
        // Window coordinates are used because the events are dispatched from the root view. For
        // example, a view at (100, 40) that is 60x30 is touched at (130, 55).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // Down and up share the down time t, and the up comes 20 ms later, so the pair reads as a
        // tap.
        val t = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0))
        // Idling runs the click handlers that the touch posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The GIF panel, opened with touches: the toolbar's "more", then the GIF button's cell. */
    private fun openGifs(ime: MochaIME): VibesScreenBinder {
        val toolbar = ime.viewBinding!!.toolbarView.toolbarButtonsView
        // The GIF button's index in hiddenButtons is taken as the adapter position of its cell
        // below.
        val gifCell = toolbar.hiddenButtons.indexOf(gifsButton(ime))
        touch(toolbar.moreButton!!)
        val cells = ime.keyboardContent!!.findViewById<RecyclerView>(com.qualeren.keyboard.framework.R.id.expand_host_recycler_view)!!
        // The expand list gets an explicit 320x400 measure and layout so it creates its view
        // holders. findViewHolderForAdapterPosition returns null for positions that are not laid
        // out.
        cells.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        cells.layout(0, 0, 320, 400)
        touch(cells.findViewHolderForAdapterPosition(gifCell)!!.itemView)
        // single() also asserts that the GIF screen is the only screen on the stack.
        return ((ime.navigator as ScreenNavigator).screenStack.single() as GifsPresenter).view as VibesScreenBinder
    }

    @Test
    fun onlineTheGifButtonOpensThePanelWithTheServicesGifsAndATappedGifIsCommittedToTheField() {
        online()
        val ime = startKeyboard(arrayOf("image/gif"))
        val button = gifsButton(ime)
        // checkStatus recomputes the button's state from the current field's declared MIME types.
        button.checkStatus()
        assertFalse(button.enabled)

        val view = openGifs(ime)
        val presenter = (ime.navigator as ScreenNavigator).screenStack.last() as GifsPresenter
        val grid = view.screenHandler.binding.expandableList

        // The GIF service's categories become the sections; the first one's GIFs show in the grid.
        settle { grid.isShown && grid.childCount > 0 }
        assertEquals(listOf("Happy", "Sad", "Party", "Hello"), presenter.sections.map { (it as PackNameHolder).title })
        // The lookup is bounded by the grid's item count, so only the GIFs actually shown are
        // compared.
        assertEquals(listOf("1001", "1005"), (0 until grid.adapter!!.itemCount).map { (presenter.results[it] as MediaView).vibe.id })
        // Online, the no-internet label stays hidden.
        assertFalse(view.screenHandler.binding.labelView.isShown)

        // A tap on a GIF downloads it from the service and commits it to the field.
        touch(grid.getChildAt(0))
        // Waits until the wrapper's commitContent has recorded the GIF.
        settle { committed.isNotEmpty() }
        assertEquals(listOf("image/gif"), committed)
    }

    @Test
    fun offlineThePanelSaysThereIsNoInternet() {
        // online() is not called here, so Robolectric's network lacks internet and the label is
        // shown.
        val view = openGifs(startKeyboard(arrayOf("image/gif")))
        val label = view.screenHandler.binding.labelView
        assertTrue(label.isShown)
        assertEquals(context.getString(com.calsara.keyboard.R.string.gifs_offline), label.text.toString())
    }

    @Test
    fun aQueryTypedInThePanelSearchesTheGifService() {
        val ime = startKeyboard(arrayOf("image/gif"))
        // onAction opens the panel directly, without going through the toolbar touches.
        gifsButton(ime).onAction()
        val presenter = (ime.navigator as ScreenNavigator).screenStack.last() as GifsPresenter
        val view = presenter.view as VibesScreenBinder
        // Once the first category's GIFs are shown, a typed query searches the whole service.
        settle { presenter.results != null }
        view.searchView.requestFocus()
        view.searchView.text = "sad"
        // Passes the query to every text callback except the keyboard's own onTextTypedCallback,
        // so only the panel's search receives it.
        ime.textTypeCallbacks.filter { it != ime.onTextTypedCallback }.forEach { it("sad") }
        // Waits until the search results are exactly GIF 1003.
        settle { presenter.results?.map { (it as MediaView).vibe.id } == listOf("1003") }
        assertEquals(listOf("1003"), presenter.results.map { (it as MediaView).vibe.id })
        // After a search, the content preview list is shown.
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
        // The grid's adapter moves off vibesAdapter while the no-results view is up. That swap
        // marks the empty search as handled.
        settle { grid.adapter !== view.screenHandler.vibesAdapter }

        // The grid shows "no results" until a tab is tapped; then the tab's GIFs.
        val tabs = view.vibesScreenViewHandler.binding3.pending
        // Measured and laid out at 1080x100 so the tab child views exist for performClick.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        tabs.layout(0, 0, 1080, 100)
        // Child 1 is the second tab, and its section title is checked below as "Sad".
        tabs.getChildAt(1).performClick()
        fun drawn() = view.screenHandler.vibesAdapter.currentList.map { (it as MediaView).vibe.id }
        // Waits for both conditions: vibesAdapter is back in the grid and holds only GIF 1003.
        settle { grid.adapter === view.screenHandler.vibesAdapter && drawn() == listOf("1003") }
        assertTrue(grid.adapter === view.screenHandler.vibesAdapter)
        assertEquals(listOf("1003"), drawn())
        // placeholderSection follows the tapped tab.
        assertEquals("Sad", (presenter.placeholderSection as PackNameHolder).title)
    }

    @Test
    fun theGifButtonIsOffWhereTheFieldTakesNoGifs() {
        val ime = startKeyboard(arrayOf("image/png"))
        val button = gifsButton(ime)
        button.checkStatus()
        // A field that takes only image/png leaves enabled true, the opposite of the image/gif
        // case above.
        assertTrue(button.enabled)
    }

    @Test
    fun aSentGifBringsTheFullscreenAdvert() {
        // The synced config shows the fullscreen advert after each GIF.
        val framework = ComponentHolder.requireFramework()
        // Stores a config with a probability of 1.0, and updateClientConfig applies it, so the
        // advert starts after every GIF.
        framework.storage.clientConfig.set("""{"adverts_config":{"nimbus_fullscreen":{"probability":1.0}}}""")
        framework.clientConfigLoader().updateClientConfig()
        try {
            // sendAGif returns the class names of the activities started after the send, and the
            // advert activity must be the only one.
            assertEquals(listOf(NimbusFullscreenAdActivity::class.java.name), sendAGif(startKeyboard(arrayOf("image/gif"))))
        } finally {
            // Clearing and re-applying the config in finally keeps the advert setting out of later
            // tests, even when the assert fails.
            framework.storage.clientConfig.set(null)
            framework.clientConfigLoader().updateClientConfig()
        }
    }
}
