/*
 * Opens the keyboard toolbar's social hub and checks its card list, the platform filter chips, the
 * closable info card and the relative dates. Each test serves a FeedServer, publishes its root in
 * the "mivilor.feed.url" property and then opens the hub; @After clears the property and closes
 * the server. openHub runs startKeyboard (online network, the one declared input method service, a
 * text field with no suggestions), taps "more", lays out the grid at a fixed size, taps the hub's
 * cell and waits for the presenter's items. RecyclerViews are measured and laid out by hand before
 * any view holder is looked up, so that their rows are bound.
 */
package com.qualeren.keyboard.miviLor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.keyboard.core.ScreenNavigator
import app.social.filters.FilterAdapter
import app.social.filters.FilterItem
import app.social.filters.MiviLorPresenter
import app.social.filters.MiviLorButton
import app.social.filters.SocialFilter
import com.qualeren.keyboard.framework.AbcBarView
import com.qualeren.keyboard.framework.MochaIME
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
import org.joda.time.DateTime
import platforms.SocialItemType
import stubs.feeds.FeedServer

/** The toolbar's social hub button in the keyboard service, over the local feed server. */
@RunWith(RobolectricTestRunner::class)
class SocialHubButtonTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: FeedServer

    private fun serve(feed: FeedServer) {
        server = feed.start()
        // The hub reads the feed from this property, so it must be set before openHub.
        System.setProperty("mivilor.feed.url", server.root)
    }

    @After fun stop() {
        System.clearProperty("mivilor.feed.url")
        server.close()
    }

    /** Opens the hub from its toolbar button and waits for its load. */
    private fun openHub(): MiviLorPresenter {
        val ime = startKeyboard()
        // The hub's button does not fit the toolbar's row: "more" shows it in a grid.
        val row = ime.viewBinding!!.toolbarView.toolbarButtonsView
        // Tapping "more" shows the hidden buttons in a grid inside keyboardContent.
        tap(row.moreButton!!)
        val grid = ime.keyboardContent!!.findViewById<RecyclerView>(com.qualeren.keyboard.framework.R.id.expand_host_recycler_view)!!
        // A fixed 320 by 400 px layout makes the grid bind its cells; a cell that is not bound
        // gives a null view holder.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 320, 400)
        // The grid position is the index of the first MiviLorButton in hiddenButtons; if there is
        // none that index is -1, the holder lookup gives null and !! fails.
        tap(grid.findViewHolderForAdapterPosition(row.hiddenButtons.indexOfFirst { it is MiviLorButton })!!.itemView)
        // The hub must be the only screen on the navigator's stack.
        val hub = (ime.navigator as ScreenNavigator).screenStack.single() as MiviLorPresenter
        // The presenter's items stay null until the feed has loaded.
        waitFor { hub.items != null }
        return hub
    }

    private fun startKeyboard(): MochaIME {
        // The phone is online.
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        // Capabilities with internet, set for the active network, so the keyboard sees the phone
        // as online.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        // The service class is read from the manifest's single declaration and loaded by
        // reflection rather than named in the code.
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        // On a field without suggestions the toolbar shows its buttons.
        val field = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS }
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        val keyboard = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(keyboard)
        shadowOf(Looper.getMainLooper()).idle()
        return ime
    }

    /** A tap with touch events on [view]. */
    private fun tap(view: View) {
        // The down and up events share the view's centre and lie 20 ms apart; idling afterwards
        // lets the click's posted work run.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Sleeps and drains the main looper in turns, so results posted to the main thread arrive;
     * throws IllegalStateException after 10 s.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theHubButtonShowsTheFeedAndAPlatformFilterNarrowsIt() {
        serve(FeedServer())
        val hub = openHub()

        // The three feed items are listed (after the info card), each with its title and date.
        val list = hub.itemsView!!.bindings.list as RecyclerView
        val cards = hub.itemsView!!.adapter!!
        // hasHeader means the info card sits at position 0, so feed item i is at adapter position
        // i + 1.
        assertTrue(list.adapter === cards && cards.hasHeader)
        assertEquals(listOf(SocialItemType.TWITTER, SocialItemType.YOUTUBE, SocialItemType.TWITCH), cards.items.map { it.type })
        assertEquals("Goals & highlights", cards.items[1].title)
        // measure(0, 0) passes unspecified specs; the 2000 by 600 px layout then binds the visible
        // rows.
        list.measure(0, 0)
        list.layout(0, 0, 2000, 600)
        // Position 1 is the first feed item, the one after the info card.
        val first = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Match day!", first.findViewById<TextView>(0x7f0a0212)!!.text.toString())
        assertTrue(first.findViewById<TextView>(0x7f0a00ef)!!.text.isNotEmpty())
        // The list has a row for the info card and one for each feed item, the last one too.
        assertEquals(4, cards.itemCount)
        // Position 3 holds items[2], which checks that the last item is bound too.
        assertEquals(cards.items[2].title, list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(0x7f0a0212)!!.text.toString())

        // The filter bar beside the abc button holds ALL and one chip per platform; Twitter keeps one card.
        val filters = (hub.itemsView!!.bindings.abcBar as AbcBarView).contextView as RecyclerView
        val chips = (filters.adapter as FilterAdapter).items.map { (it as FilterItem).type }
        assertEquals(listOf(SocialFilter.ALL, SocialFilter.TWITTER, SocialFilter.YOUTUBE, SocialFilter.TWITCH), chips)
        filters.measure(0, 0)
        filters.layout(0, 0, 1000, 100)
        // Position 1 is the TWITTER chip (ALL is at 0); clicking it narrows cards.items to that
        // platform's one card.
        filters.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf("Match day!"), cards.items.map { it.title })
        assertTrue(filters.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
    }

    @Test
    fun theInfoCardsCloseTakesItOffTheList() {
        serve(FeedServer())
        val hub = openHub()
        val list = hub.itemsView!!.bindings.list as RecyclerView
        val cards = hub.itemsView!!.adapter!!
        list.measure(0, 0)
        list.layout(0, 0, 2000, 600)
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(0x7f0a00ca)!!)
        // The list shows the three feed items only, the first one on top.
        assertFalse(cards.hasHeader)
        assertEquals(3, cards.itemCount)
        // The rows shifted by one, so the list is laid out again before position 0 is read.
        list.measure(0, 0)
        list.layout(0, 0, 2000, 600)
        assertEquals("Match day!", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(0x7f0a0212)!!.text.toString())
    }

    @Test
    fun theInfoCardFitsAShortKeyboard() {
        serve(FeedServer())
        val hub = openHub()
        val list = hub.itemsView!!.bindings.list as RecyclerView
        // A short keyboard leaves the card's text less than a line's height.
        list.measure(0, 0)
        // Only 40 px tall: the test passes if the card still gets a positive width.
        list.layout(0, 0, 2000, 40)
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView.width > 0)
    }

    @Test
    fun cardsShowTheCoarsestRelativeDateAndOnePlatformGetsNoFilterBar() {
        // Each post is dated that many days before now; all posts are on one platform.
        val now = DateTime.now()
        val ages = listOf(0, 1, 5, 40, 100, 400, 800)
        serve(FeedServer(ages.map { days ->
            mapOf("type" to "twitter", "created" to now.minusDays(days).toString("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
                "text" to "post $days", "url" to "https://twitter.example/post/$days")
        }))
        val hub = openHub()
        // Days map to the coarsest unit: 0 is Today, 1 Yesterday, 5 "5 days ago", 40 Last month,
        // 100 "3 months ago", 400 Last year, 800 "2 years ago".
        assertEquals(listOf("Today", "Yesterday", "5 days ago", "Last month", "3 months ago", "Last year", "2 years ago"),
            hub.itemsView!!.adapter!!.items.map { it.description })
        // With a single platform there is no filter bar, and the abc bar gets no context view.
        assertFalse(hub.showFilters)
        assertEquals(null, (hub.itemsView!!.bindings.abcBar as AbcBarView).contextView)
    }
}
