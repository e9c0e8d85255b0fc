package com.calsara.keyboard.features.mainApp

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.home.HomeClickListener
import app.home.HomeScreenFragment
import app.stickers.SelectedTheme
import app.stickers.ThemesScreen
import com.calsara.keyboard.EntryActivity
import com.calsara.keyboard.R
import com.calsara.keyboard.features.mainApp.core.ScreenType
import com.calsara.keyboard.features.mainApp.themes.themes.ThemesFragment
import app.sticker.packdetail.StickerPackFragment
import app.stickers.ui.PackAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.qualeren.sdk.MochaSdk
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import themes.pager.VibesTabsFragment
import app.wallpapers.WallpapersFragment
import app.wallpaper.WallpaperSetDialogFragment
import android.app.WallpaperManager
import stubs.wallpapers.WallpaperServer

/** The main app as the launcher opens it once the keyboard is activated (the application started). */
@RunWith(RobolectricTestRunner::class)
class MainAppActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    private fun activateKeyboard() {
        val info = InputMethodInfo::class.java
            .getConstructor(String::class.java, String::class.java, CharSequence::class.java, String::class.java)
            .newInstance(app.packageName, "com.calsara.keyboard.CalsaraIME", "Calsara", null)
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(info))
        Settings.Secure.putString(
            app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            ComponentName(app.packageName, "com.calsara.keyboard.CalsaraIME").flattenToShortString(),
        )
    }

    /** EntryActivity's next screen, opened the way the system would. */
    private fun openFromLauncher(): MainAppActivity {
        activateKeyboard()
        val entry = Robolectric.buildActivity(EntryActivity::class.java, Intent(app, EntryActivity::class.java)).create().get()
        val next = shadowOf(entry).nextStartedActivity
        assertEquals(MainAppActivity::class.java.name, next.component!!.className)
        val activity = Robolectric.buildActivity(MainAppActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun opensOnTheHomeScreenWithItsTabs() {
        val activity = openFromLauncher()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!
        assertEquals(View.VISIBLE, nav.visibility)
        // The configured tabs in order (each item's id is its screen's ordinal); Home is selected.
        assertEquals(
            listOf(ScreenType.Home, ScreenType.Stickers, ScreenType.Themes),
            (0 until nav.menu.size()).map { ScreenType.values()[nav.menu.getItem(it).itemId] },
        )
        assertEquals(ScreenType.Home.ordinal, nav.selectedItemId)
        val home = activity.supportFragmentManager.findFragmentById(R.id.mocha_sdk_cmp_fragment_container)
        assertTrue("first screen: $home", home is HomeScreenFragment)
        assertTrue(home!!.view!!.isShown)
    }

    @Test
    fun homeScreenShowsTheVersionAndOpensTheKeyboardSettings() {
        val activity = openFromLauncher()
        val home = activity.supportFragmentManager.findFragmentById(R.id.mocha_sdk_cmp_fragment_container)!!.requireView()
        // The manifest's versionName.
        assertEquals("Version 1.0", home.findViewById<TextView>(R.id.tvAppVersion)!!.text.toString())
        // The feature sections stay hidden (HomeScreenConfig turns them all off).
        assertEquals(View.GONE, home.findViewById<View>(R.id.viewPager)!!.visibility)
        home.findViewById<View>(R.id.tvKeyboardSettings)!!.performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity.application).nextStartedActivity.action)
    }

    @Test
    fun homeThemesLinkOpensTheThemesTabOnTheThemesPage() {
        val activity = openFromLauncher()
        val home = activity.supportFragmentManager.findFragmentById(R.id.mocha_sdk_cmp_fragment_container) as HomeScreenFragment
        HomeClickListener(home, 2).onClick(home.requireView())
        ShadowLooper.idleMainLooper()
        val shown = activity.supportFragmentManager.findFragmentById(R.id.mocha_sdk_cmp_fragment_container)
        assertTrue("shown: $shown", shown is VibesTabsFragment)
        assertEquals(0, shown!!.requireArguments().getInt("position", -1))
        assertEquals(ThemesScreen(SelectedTheme(null)), shown.requireArguments().getSerializable("params"))
    }

    @Test
    fun themesTabShowsTheThemesGridPage() {
        val activity = openFromLauncher()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = ScreenType.Themes.ordinal
        ShadowLooper.idleMainLooper()
        val tabs = activity.supportFragmentManager.findFragmentById(R.id.mocha_sdk_cmp_fragment_container) as VibesTabsFragment
        assertEquals("Themes", tabs.requireView().findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.text)
        // The pager's first page is the themes grid, injected through the main app's graph and shown.
        val page = tabs.childFragmentManager.findFragmentByTag("f0") as ThemesFragment
        assertTrue(page.requireView().isShown)
        assertTrue((page.view as RecyclerView).adapter === page.themesAdapter)
    }

    @Test
    fun wallpapersPageListsTheSyncedWallpapersAndATapSetsOne() {
        val server = WallpaperServer().start()
        try {
            // The phone is online.
            val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            val activity = openFromLauncher()
            // The SDK's synced wallpaper vibes (its database outlives a test: these rows are this test's own).
            Executors.newSingleThreadExecutor().submit {
                val db = MochaSdk.Vibes().repository.proxy.database.openHelper.writableDatabase
                db.execSQL("DELETE FROM vibes WHERE type = 'wallpaper'")
                server.vibes().forEachIndexed { i, v ->
                    db.execSQL("INSERT INTO vibes (rowid, uid, type, created_at, name, thumbnail, mocha_rank, creatives, featured) VALUES (?,?,'wallpaper',1,?,?,1,?,0)",
                        arrayOf(920 + i, v.uid, v.name, v.thumbnail, v.creatives))
                }
            }.get()
            activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = ScreenType.Themes.ordinal
            ShadowLooper.idleMainLooper()
            val tabs = activity.supportFragmentManager.findFragmentById(R.id.mocha_sdk_cmp_fragment_container) as VibesTabsFragment
            val tabLayout = tabs.requireView().findViewById<TabLayout>(R.id.tab_layout)!!
            assertEquals("Wallpapers", tabLayout.getTabAt(1)!!.text)
            tabLayout.getTabAt(1)!!.select()
            ShadowLooper.idleMainLooper()
            val page = tabs.childFragmentManager.findFragmentByTag("f1") as WallpapersFragment
            val list = page.requireView() as RecyclerView
            // The placeholder rows give way to the three wallpapers (by rank, then name: Dusk, Moss, Sand).
            waitFor("the wallpapers") { list.adapter?.javaClass?.simpleName == "WallpaperAdapter" && list.adapter!!.itemCount == 3 }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            ShadowLooper.idleMainLooper()
            // The set dialog on Moss's image; its home-screen option downloads the image and sets it.
            val dialog = page.childFragmentManager.findFragmentByTag("wallpaper_set") as WallpaperSetDialogFragment
            dialog.requireView().findViewById<View>(R.id.wallpaper_set_home_screen)!!.performClick()
            val wallpapers = shadowOf(WallpaperManager.getInstance(app))
            waitFor("the wallpaper") { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
            val bitmap = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)!!
            assertEquals(WallpaperServer.WIDTH, bitmap.width)
            assertEquals(0xFF4E7D3A.toInt(), bitmap.getPixel(0, 0))
            assertEquals(null, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
            assertEquals(listOf("/wallpapers/moss.png"), server.requests.filter { !it.endsWith("-thumb.png") })
            // The dialog shows that it is set.
            waitFor("the success message") { dialog.binding?.title?.text == activity.getString(R.string.wallpaper_choose_success_msg) }
        } finally {
            server.close()
        }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    @Test
    fun stickersTabListsThePacksAndATapOpensThePack() {
        val activity = openFromLauncher()
        // A pack of the SDK's (its database outlives a test: this pack is this test's own).
        Executors.newSingleThreadExecutor().submit {
            val db = MochaSdk.Vibes().repository.proxy.database.openHelper.writableDatabase
            db.execSQL("INSERT OR REPLACE INTO vibes (rowid, uid, type, created_at, name, mocha_rank, creatives, featured) VALUES (902,'fox','sticker',1,'Fox',1,?,0)",
                arrayOf("""[{"url":"https://cdn.example/fox.webp","type":"image/webp","width":1,"height":1}]"""))
            db.execSQL("INSERT OR REPLACE INTO vibes_categories (category, rowid) VALUES ('y#Foxes', 902)")
        }.get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = ScreenType.Stickers.ordinal
        ShadowLooper.idleMainLooper()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the packs") { (list.adapter as? PackAdapter)?.items?.any { (it as app.stickers.ui.PackView).name == "Foxes" } == true }
        val position = (list.adapter as PackAdapter).items.indexOfFirst { (it as app.stickers.ui.PackView).name == "Foxes" }
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals("Foxes", row.findViewById<TextView>(R.id.sticker_label)!!.text.toString())
        assertEquals("1 sticker", row.findViewById<TextView>(R.id.sticker_count)!!.text.toString())
        row.performClick()
        ShadowLooper.idleMainLooper()
        val shown = activity.supportFragmentManager.findFragmentById(R.id.mocha_sdk_cmp_fragment_container)
        assertTrue("shown: $shown", shown is StickerPackFragment)
        assertEquals("y#Foxes", shown!!.requireArguments().getString("sticker_pack_key"))
        // The pack's sticker images fill the grid (the image-URL mode of ExpandedButtonsAdapter).
        waitFor("the pack's stickers") {
            (shown.requireView().findViewById<RecyclerView>(R.id.rvList)!!.adapter as? app.ui3.ExpandedButtonsAdapter)?.itemCount == 1
        }
    }
}
