/*
 * Runs Robolectric end-to-end tests of the main app as the entry activity opens it once the
 * keyboard is both enabled and set as the default input method. Each test gets its activity from
 * openFromLauncher, then drives it by setting the bottom navigation's selected item, selecting
 * tabs and clicking views. It drains the main looper after each step so that fragment transactions
 * and posted work finish before the asserts. Rows the screens read are written straight into the
 * SDK's SQLite database on a separate thread, and local servers serve images and theme archives.
 * waitFor polls any condition that depends on background loading or downloads.
 */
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
import org.junit.Assert.assertFalse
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
import app.wallpaper2.WallpaperPreviewFragment
import android.app.WallpaperManager
import stubs.wallpapers.WallpaperServer
import android.graphics.drawable.ColorDrawable
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import app.themepicker.ThemePickerFragment
import com.qualeren.keyboard.framework.MochaIME
import com.calsara.keyboard.features.mainApp.themes.themes.ThemeListItem
import stubs.themes.ThemeArchiveServer
import com.qualeren.keyboard.framework.vibes.internal.vibes.stickers.StickerPackDownloadService
import app.stickers.ui.StickerPacksFragment
import app.vibes.stickers.ServiceAction
import com.qualeren.sdk.internal.di.ComponentHolder as SdkGraphs
import com.qualeren.sdk.internal.framework.data.CampaignType
import com.qualeren.sdk.internal.framework.database.VibeEntity
import com.qualeren.sdk.sync.DiffSyncer
import com.squareup.moshi.JsonReader
import kotlinx.coroutines.runBlocking
import okio.Buffer
import parsing.Binder

/** The main app as the launcher opens it once the keyboard is activated (the application started). */
@RunWith(RobolectricTestRunner::class)
class MainAppActivityTest {
    /**
     * The application context, used for system services, secure settings, intents and the cache
     * and files directories.
     */
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Marks the keyboard as enabled in the shadow InputMethodManager and as the default input
     * method in secure settings. Both settings are written, and openFromLauncher then asserts that
     * the entry activity moves on to MainAppActivity.
     */
    private fun activateKeyboard() {
        // Builds the InputMethodInfo through its public constructor (package, service class name,
        // label, settings activity), with no settings activity.
        val info = InputMethodInfo::class.java
            .getConstructor(String::class.java, String::class.java, CharSequence::class.java, String::class.java)
            .newInstance(app.packageName, "com.calsara.keyboard.CalsaraIME", "Calsara", null)
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(info))
        // The default input method is stored as a flattened component name, the form the platform
        // keeps in this setting.
        Settings.Secure.putString(
            app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            ComponentName(app.packageName, "com.calsara.keyboard.CalsaraIME").flattenToShortString(),
        )
    }

    /** EntryActivity's next screen, opened the way the system would. */
    private fun openFromLauncher(): MainAppActivity {
        // Activation has to come first: the entry activity is only created here, and by then it
        // must already have started its next screen.
        activateKeyboard()
        val entry = Robolectric.buildActivity(EntryActivity::class.java, Intent(app, EntryActivity::class.java)).create().get()
        // The intent the entry activity started is reused as it is, so MainAppActivity gets the
        // same component, extras and flags as on a phone.
        val next = shadowOf(entry).nextStartedActivity
        assertEquals(MainAppActivity::class.java.name, next.component!!.className)
        // setup() takes the activity through create, start, post-create, resume and visible. The
        // idle that follows runs any fragment transactions and work posted during those steps.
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
        // Because item ids are ordinals, the selected id names the selected screen directly.
        assertEquals(ScreenType.Home.ordinal, nav.selectedItemId)
        // Every screen is swapped into this one container, so the fragment found here is the
        // screen on display.
        val home = activity.supportFragmentManager.findFragmentById(R.id.mocha_sdk_cmp_fragment_container)
        assertTrue("first screen: $home", home is HomeScreenFragment)
        // isShown is true only if the view and all of its ancestors are visible and attached.
        assertTrue(home!!.view!!.isShown)
    }

    @Test
    fun homeScreenShowsTheVersionAndOpensTheKeyboardSettings() {
        val activity = openFromLauncher()
        // requireView throws if the home fragment has no view yet, which would mean the first
        // screen failed to lay out.
        val home = activity.supportFragmentManager.findFragmentById(R.id.mocha_sdk_cmp_fragment_container)!!.requireView()
        // The manifest's versionName.
        assertEquals("Version 1.0", home.findViewById<TextView>(R.id.tvAppVersion)!!.text.toString())
        // The feature sections stay hidden (HomeScreenConfig turns them all off).
        assertEquals(View.GONE, home.findViewById<View>(R.id.viewPager)!!.visibility)
        // The setup and settings controls show (a word, an icon).
        assertEquals(activity.getString(R.string.home_setup_keyboard), home.findViewById<TextView>(R.id.vwSetupKeyboard)!!.text.toString())
        assertTrue(home.findViewById<android.widget.ImageView>(R.id.ivKeyboardSettings)!!.drawable != null)
        // The label, not the icon, is clicked. The started intent is then taken from the
        // application's shadow queue.
        home.findViewById<View>(R.id.tvKeyboardSettings)!!.performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity.application).nextStartedActivity.action)
    }

    @Test
    fun homeThemesLinkOpensTheThemesTabOnTheThemesPage() {
        val activity = openFromLauncher()
        val home = activity.supportFragmentManager.findFragmentById(R.id.mocha_sdk_cmp_fragment_container) as HomeScreenFragment
        // Calls the click listener directly with the fragment's root view, so no particular link
        // view has to be found in the home layout.
        HomeClickListener(home, 2).onClick(home.requireView())
        ShadowLooper.idleMainLooper()
        val shown = activity.supportFragmentManager.findFragmentById(R.id.mocha_sdk_cmp_fragment_container)
        assertTrue("shown: $shown", shown is VibesTabsFragment)
        // The default of -1 makes a missing "position" argument fail the assert instead of passing
        // as 0.
        assertEquals(0, shown!!.requireArguments().getInt("position", -1))
        assertEquals(ThemesScreen(SelectedTheme(null)), shown.requireArguments().getSerializable("params"))
    }

    @Test
    fun themesTabShowsTheThemesGridPage() {
        val activity = openFromLauncher()
        // Setting the selected item runs the navigation's selection listener the same way a tap
        // would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = ScreenType.Themes.ordinal
        ShadowLooper.idleMainLooper()
        val tabs = activity.supportFragmentManager.findFragmentById(R.id.mocha_sdk_cmp_fragment_container) as VibesTabsFragment
        assertEquals("Themes", tabs.requireView().findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.text)
        // The pager's first page is the themes grid, injected through the main app's graph and shown.
        val page = tabs.childFragmentManager.findFragmentByTag("f0") as ThemesFragment
        assertTrue(page.requireView().isShown)
        // The identity check shows that the list displays the fragment's own injected adapter and
        // not another instance.
        assertTrue((page.view as RecyclerView).adapter === page.themesAdapter)
    }

    @Test
    fun wallpapersPageListsTheSyncedWallpapersAndATapSetsOne() {
        // The server is closed in the finally block, so a failed assert does not leave it running
        // for later tests.
        val server = WallpaperServer().start()
        try {
            // The phone is online.
            val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Gives the active network the internet capability, so code that checks connectivity
            // sees the device as online.
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            val activity = openFromLauncher()
            // The SDK's synced wallpaper vibes (its database outlives a test: these rows are this test's own).
            Executors.newSingleThreadExecutor().submit {
                val db = MochaSdk.Vibes().repository.proxy.database.openHelper.writableDatabase
                db.execSQL("DELETE FROM vibes WHERE type = 'wallpaper'")
                // Each wallpaper gets rowid 920 plus its index, so three wallpapers take 920, 921
                // and 922. All get rank 1 and featured 0, so their order falls back to name.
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
            // Selecting tab 1 makes the pager create its second page, tagged "f1".
            tabLayout.getTabAt(1)!!.select()
            ShadowLooper.idleMainLooper()
            val page = tabs.childFragmentManager.findFragmentByTag("f1") as WallpapersFragment
            val list = page.requireView() as RecyclerView
            // The placeholder rows give way to the three wallpapers (by rank, then name: Dusk, Moss, Sand).
            waitFor("the wallpapers") { list.adapter?.javaClass?.simpleName == "WallpaperAdapter" && list.adapter!!.itemCount == 3 }
            // The extra second lets delayed posts run, so the row at position 1 (Moss) is laid out
            // and has a view holder.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            ShadowLooper.idleMainLooper()
            // Moss's preview, its image from the server; its button opens the set dialog, whose
            // home-screen option downloads the image and sets it.
            val preview = activity.supportFragmentManager.findFragmentById(R.id.mocha_sdk_cmp_fragment_container) as WallpaperPreviewFragment
            // The binding is read after the preview's transaction has run, when its view exists.
            val image = preview.binding!!.wallpaperImage
            waitFor("the preview's image") { image.imageView.visibility == View.VISIBLE && image.imageView.drawable != null }
            assertTrue(preview.binding!!.setWallpaperButton.isEnabled)
            preview.binding!!.setWallpaperButton.performClick()
            ShadowLooper.idleMainLooper()
            // single() requires the dialog to be the preview's only child fragment.
            val dialog = preview.childFragmentManager.fragments.single() as WallpaperSetDialogFragment
            // Only the home-screen option is tapped, so the system wallpaper must be set and the
            // lock-screen one must stay empty.
            dialog.requireView().findViewById<View>(R.id.wallpaper_set_home_screen)!!.performClick()
            val wallpapers = shadowOf(WallpaperManager.getInstance(app))
            // Polls the shadow WallpaperManager because the image download and the set happen off
            // the main thread.
            waitFor("the wallpaper") { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
            val bitmap = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)!!
            assertEquals(WallpaperServer.WIDTH, bitmap.width)
            // The pixel at (0, 0) must match the expected color, which shows the set bitmap is the
            // served image's content.
            assertEquals(0xFF4E7D3A.toInt(), bitmap.getPixel(0, 0))
            assertEquals(null, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
            // Thumbnail requests ("-thumb.png") are dropped and repeats collapsed. What remains
            // must be exactly Moss's full-size image path, however often it was fetched.
            assertEquals(listOf("/wallpapers/moss.png"), server.requests.filter { !it.endsWith("-thumb.png") }.distinct())
            // The dialog shows that it is set.
            waitFor("the success message") { dialog.binding?.title?.text == activity.getString(R.string.wallpaper_choose_success_msg) }
            // Back closes the dialog, then the preview: the wallpapers page again.
            dialog.requireDialog().onBackPressed()
            ShadowLooper.idleMainLooper()
            activity.onBackPressedDispatcher.onBackPressed()
            ShadowLooper.idleMainLooper()
            assertTrue(activity.supportFragmentManager.findFragmentById(R.id.mocha_sdk_cmp_fragment_container) is VibesTabsFragment)
        } finally {
            server.close()
        }
    }

    @Test
    fun aThemePickedInTheThemesTabShowsInTheRunningKeyboardOnItsNextField() {
        // Serves theme archives and their images. It is closed in the finally block even if an
        // assert fails.
        val server = ThemeArchiveServer().start()
        try {
            // The SDK's synced theme list names the archive server's "forest".
            Executors.newSingleThreadExecutor().submit {
                // keyboard_themes keeps one JSON document per theme uid. The table is cleared
                // first because the started SDK's database outlives a single test.
                val db = SdkGraphs.framework.databaseProxy.database.openHelper.writableDatabase
                db.execSQL("DELETE FROM keyboard_themes")
                val t = server.theme("forest")!!
                // The checksum is the server's own for forest, so the downloaded archive passes
                // its check.
                val json = """{"uid":"${t.id}","sorted_order":${t.sortOrder},"created_at":1,"name":"${t.name}",""" +
                    """"iconImageUrl":"${t.urls.iconImage}","previewImageUrl":"${t.urls.previewImage}",""" +
                    """"borderedPreviewImageUrl":"${t.urls.borderedPreviewImage}","themeUrl":"${t.urls.theme}",""" +
                    """"version":"4","checksum":"${t.checksum}"}"""
                db.execSQL("INSERT INTO keyboard_themes (uid, json) VALUES (?, ?)", arrayOf(t.id, json))
            }.get()
            // The keyboard is made the active one before its service is built.
            activateKeyboard()
            // The manifest's keyboard runs on a field in its default look.
            val service = app.packageManager.queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), 0).single().serviceInfo
            @Suppress("UNCHECKED_CAST")
            val ime = Robolectric.buildService(Class.forName(service.name) as Class<out MochaIME>).create().get()
            // The service's InputMethod interface receives startInput with an input connection
            // from a real EditText, the way the system hands a field to a keyboard.
            val method = ime.onCreateInputMethodInterface() as InputMethod
            val info = EditorInfo().apply { packageName = app.packageName }
            method.startInput(EditText(ime).onCreateInputConnection(info), info)
            // The input view is created before onStartInputView, as the framework orders these
            // calls, so viewBinding exists when it is read.
            ime.onCreateInputView()
            ime.onStartInputView(info, false)
            val keyboardView = ime.viewBinding!!.keyboardView!!
            // The default background is captured as a color, which assumes the unthemed keyboard
            // paints a ColorDrawable.
            val defaultBackground = (keyboardView.background as ColorDrawable).color

            // The themes tab: a tap on forest downloads it and its picker applies it.
            val activity = openFromLauncher()
            activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = ScreenType.Themes.ordinal
            ShadowLooper.idleMainLooper()
            val tabs = activity.supportFragmentManager.findFragmentById(R.id.mocha_sdk_cmp_fragment_container) as VibesTabsFragment
            val page = tabs.childFragmentManager.findFragmentByTag("f0") as ThemesFragment
            val list = page.requireView() as RecyclerView
            // Waits for the synced list to include forest, then finds its position among the
            // header and theme items.
            waitFor("the themes") { page.themesAdapter.items.any { it is ThemeListItem && it.theme.id == "forest" } }
            val position = page.themesAdapter.items.indexOfFirst { it is ThemeListItem && it.theme.id == "forest" }
            // Scrolling and idling bind the row, so its view holder exists for the click.
            list.scrollToPosition(position)
            ShadowLooper.idleMainLooper()
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            // The picker that opens after the download must hold forest as its theme.
            waitFor("the applied theme") {
                page.childFragmentManager.fragments.any { it is ThemePickerFragment && it.presenter.theme?.themeId == "forest" }
            }

            // The running keyboard's next field shows forest.
            val next = EditorInfo().apply { packageName = app.packageName }
            // A new field starts on the same service instance, and the keyboard takes its current
            // theme there.
            method.startInput(EditText(ime).onCreateInputConnection(next), next)
            ime.onStartInputView(next, false)
            ShadowLooper.idleMainLooper()
            val background = keyboardView.background
            // Passes if the background is any other drawable type, or a ColorDrawable with a color
            // other than the default one.
            assertFalse("keyboard background=$background", background is ColorDrawable && background.color == defaultBackground)
        } finally {
            server.close()
        }
    }

    /**
     * Polls the condition for up to 10 seconds, draining the main looper and sleeping 5 ms between
     * tries so background threads can progress. A condition that is already true returns at once.
     * On timeout, check throws IllegalStateException naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    /** Opens the Stickers tab and brings the named pack's row on screen: its position and view. */
    private fun packRow(activity: MainAppActivity, name: String): Pair<Int, android.view.View> {
        // Selecting the Stickers tab swaps the packs list into the container, where its
        // RecyclerView is found by id.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = ScreenType.Stickers.ordinal
        ShadowLooper.idleMainLooper()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The safe cast counts a missing adapter or a different adapter as not ready yet.
        waitFor("the pack $name") { (list.adapter as? PackAdapter)?.items?.any { (it as app.stickers.ui.PackView).name == name } == true }
        val position = (list.adapter as PackAdapter).items.indexOfFirst { (it as app.stickers.ui.PackView).name == name }
        list.scrollToPosition(position)
        // Idling for a second after the scroll lets the row at that position be laid out and
        // bound.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Returns the position together with the row, so callers can find the same pack again
        // after navigating back.
        return position to list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun stickersTabListsThePacksAndATapOpensThePackWhichDownloads() {
        val activity = openFromLauncher()
        // A pack of the SDK's (its database outlives a test: this pack is this test's own), its image on the stand-in host.
        val image = java.io.File(app.cacheDir, "fox.webp").apply { writeText("fox") }
        Executors.newSingleThreadExecutor().submit {
            val db = MochaSdk.Vibes().repository.proxy.database.openHelper.writableDatabase
            // INSERT OR REPLACE keyed on rowid 902 lets a rerun overwrite the row. The category
            // row points at that same rowid, grouping the sticker under 'y#Foxes'.
            db.execSQL("INSERT OR REPLACE INTO vibes (rowid, uid, type, created_at, name, mocha_rank, creatives, featured) VALUES (902,'fox','sticker',1,'Fox',1,?,0)",
                arrayOf("""[{"url":"${image.toURI()}","type":"image/webp","width":1,"height":1}]"""))
            db.execSQL("INSERT OR REPLACE INTO vibes_categories (category, rowid) VALUES ('y#Foxes', 902)")
        }.get()
        val (position, row) = packRow(activity, "Foxes")
        // The row shows the label "Foxes" for the category key 'y#Foxes'.
        assertEquals("Foxes", row.findViewById<TextView>(R.id.sticker_label)!!.text.toString())
        // With one sticker, the count uses the singular wording.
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

        // Its download button asks the download service for the pack, which the system starts.
        val download = shown.requireView().findViewById<TextView>(R.id.btnDownload)!!
        assertEquals(activity.getString(R.string.sticker_pack_download_button), download.text.toString())
        download.performClick()
        // Drains the shadow's queue of started services until it returns null. first() throws if
        // no queued intent carries the DOWNLOAD action.
        val request = generateSequence { shadowOf(activity.application).nextStartedService }
            .first { it.getSerializableExtra("action") == ServiceAction.DOWNLOAD }
        assertEquals(StickerPackDownloadService::class.java.name, request.component!!.className)
        assertEquals(listOf("y#Foxes"), request.getStringArrayExtra("ids")!!.toList())
        // The test builds the service from the request and delivers the command itself, with flags
        // 0 and start id 1, as the system would after startService.
        Robolectric.buildService(StickerPackDownloadService::class.java, request).create().startCommand(0, 1)
        waitFor("the download") { download.text == activity.getString(R.string.download_complete) }
        // The downloaded sticker is stored under the files directory in vibes, then the pack key,
        // then the file's name.
        assertEquals("fox", java.io.File(app.filesDir, "vibes/y#Foxes/fox.webp").readText())

        // Back returns to the packs list.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.mocha_sdk_cmp_fragment_container) is StickerPacksFragment)
        // Back popped the pack fragment from the back stack and did not finish the activity. The
        // Stickers tab stays selected.
        assertFalse(activity.isFinishing)
        assertEquals(ScreenType.Stickers.ordinal, activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId)

        // Opened again, the pack shows as downloaded from its files on the phone; nothing asks for it again.
        val again = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the packs again") { (again.adapter as? PackAdapter)?.items?.any { (it as app.stickers.ui.PackView).name == "Foxes" } == true }
        again.scrollToPosition(position)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        again.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        val reopened = activity.supportFragmentManager.findFragmentById(R.id.mocha_sdk_cmp_fragment_container) as StickerPackFragment
        val button = reopened.requireView().findViewById<TextView>(R.id.btnDownload)!!
        waitFor("the pack shown as downloaded") { button.text == activity.getString(R.string.download_complete) }
        assertFalse(button.isEnabled)
        assertTrue(generateSequence { shadowOf(activity.application).nextStartedService }.none { it.getSerializableExtra("action") == ServiceAction.DOWNLOAD })
    }

    @Test
    fun aSyncedPageOfStickersWithTheirCategoryListsItsPack() {
        val activity = openFromLauncher()
        // A vibes page as the data server sends it, read by the started SDK's vibes sync and applied
        // as its page task applies inserts (on the database executor, through VibeWriteTask). The
        // task itself then rebuilds the vibes spellfix index from vibes_vocab, an fts5vocab table that
        // the host's SQLite (no fts5) never made, so the test stops after the inserts.
        val image = java.io.File(app.cacheDir, "otter.webp").apply { writeText("otter") }
        // Both records share one creative that points at the local image file.
        val creatives = """[{"url":"${image.toURI()}","type":"image/webp","width":1,"height":1}]"""
        val page = """{"next_hash":"h2","records":[
            {"uid":"otter-1","type":"sticker","created_at":1,"name":"Otter","rank":1,"creatives":$creatives,"categories":["y#Otters"],"diffOperation":"insert"},
            {"uid":"otter-2","type":"sticker","created_at":2,"name":"Otter two","rank":2,"creatives":$creatives,"categories":["y#Otters"],"diffOperation":"insert"}]}"""
        val sync = SdkGraphs.sync.initializerProvider.get().createSync(CampaignType.VIBES, false) { false } as DiffSyncer
        // The Binder parses the page with the syncer's own Moshi instance and model class. The
        // second part of its result is the record list.
        val records = Binder(sync.moshi, sync.modelClass).parse(JsonReader.of(Buffer().writeUtf8(page))).second
        // The database is obtained off the main thread, and get() waits for it.
        val db = Executors.newSingleThreadExecutor().submit(java.util.concurrent.Callable { sync.proxy.database }).get()
        // The upsert runs on the database's query executor inside a transaction, and get() blocks
        // until it has committed.
        java.util.concurrent.FutureTask { db.runInTransaction { sync.upsertRecords(db, records) } }.also { db.queryExecutor.execute(it) }.get()
        @Suppress("UNCHECKED_CAST")
        val listed = runBlocking { db.vibeDao().queryVibes("sticker", "y#Otters") } as List<VibeEntity>
        // Sorting the uids makes the assert independent of the order the query returns.
        assertEquals(listOf("otter-1", "otter-2"), listed.map { it.uid }.sorted())

        val row = packRow(activity, "Otters").second
        // The pack built from the synced page counts both stickers, using the plural wording.
        assertEquals("2 stickers", row.findViewById<TextView>(R.id.sticker_count)!!.text.toString())
    }
}
