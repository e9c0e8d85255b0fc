/*
 * Drives the search widget through the app's own keyboard service under Robolectric. start finds
 * the one input method service in the manifest, starts input on an EditText with a given input
 * type and action, creates the input view, places it in an activity and lays it out 1080 pixels
 * wide. Each test seeds its data first, through the client config and writes to the database on a
 * worker thread, then calls start, types with key touches, and polls the main looper, laying the
 * views out again and reading every TextView's text until the expected rows show or the rounds run
 * out.
 */
package com.qualeren.sdk.search

import com.qualeren.keyboard.inputmethod.keyboard.touchKey
import android.app.Activity
import android.net.NetworkCapabilities
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.inputmethod.keyboard.MainKeyboardView
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.awaitSearchOf
import com.qualeren.sdk.analytics.AnalyticEvent
import com.qualeren.sdk.R
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.internal.repository.qa.QaDumpRegistrar
import com.qualeren.sdk.search.internal.HeightCalculator
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.util.concurrent.Executors

/** The search widget above the toolbar of the running keyboard (the program's start, its keyboard service). */
@RunWith(RobolectricTestRunner::class)
class MochaSearchWidgetTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * ime, root and field are set by start, which each test calls before using them.
     */
    private lateinit var ime: MochaIME
    private lateinit var root: View
    private lateinit var field: EditText

    private fun start(inputType: Int, imeOptions: Int) {
        // single() fails the test unless exactly one service for the input method interface is
        // declared.
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(service.name) as Class<out InputMethodService>
        ime = Robolectric.buildService(cls).create().get() as MochaIME
        field = EditText(ime).apply { this.inputType = inputType; this.imeOptions = imeOptions }
        // The editor reports the test's own package, and the same EditorInfo goes to both
        // startInput and onStartInputView.
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        root = ime.onCreateInputView()
        // The keyboard is on screen (a window stands for the keyboard's), so the views above its toolbar are attached.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(root)
        ime.onStartInputView(info, false)
        layout()
    }

    /**
     * Width is fixed at exactly 1080 and height is left unspecified, so the root takes the height
     * its content asks for; the polling loops call this after each idle because a RecyclerView
     * creates its row views only during layout, and without it texts would find no rows.
     */
    private fun layout() {
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
    }

    /** Types [text] with the keys, then waits for the search of the whole field (see [awaitSearchOf]). */
    private fun type(text: String) = awaitSearchOf(field) {
        val keyboardView = root.findViewById<MainKeyboardView>(com.qualeren.keyboard.R.id.keyboard_view)!!
        // Each character is pressed as the key with that character's code.
        text.forEach { c ->
            keyboardView.touchKey(c.code)
            // The phone tells the keyboard where the cursor went.
            ime.onUpdateSelection(0, 0, field.selectionEnd, field.selectionEnd, -1, -1)
            // Main-thread work posted for this key runs before the next key is touched.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Collects text depth-first in child order: any TextView, subclasses such as EditText
     * included, gives its own text, a ViewGroup gives its children's texts, and other views give
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun typingInABrowserFieldShowsTheWidgetWithResults() {
        val framework = ComponentHolder.requireFramework()
        // The synced client config turns search on; mocha.db holds the suggestions it searches.
        framework.storage.clientConfig.set("""{"search_config":{"fts_search":false,"search_enabled":true}}""")
        // Reloads the config from storage so the JSON set above is read before the keyboard
        // starts.
        framework.clientConfigLoader().updateClientConfig()
        // Robolectric runs the test on the main thread, so the rows are written from a separate
        // thread and get() blocks until the writes are done.
        Executors.newSingleThreadExecutor().submit {
            val db = framework.databaseProxy.database.openHelper.writableDatabase
            // Rowids 1 and 2 with INSERT OR REPLACE overwrite rows already stored under those ids
            // instead of adding copies.
            listOf("pizza place", "pizza night").forEachIndexed { i, uid ->
                db.execSQL("INSERT OR REPLACE INTO suggestions (rowid, uid, value) VALUES (?, ?, 0)", arrayOf(i + 1, uid))
            }
        }.get()

        start(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI, EditorInfo.IME_ACTION_GO)
        // The first child of the view above the toolbar is expected to be the search widget; the
        // cast fails otherwise.
        val widget = (ime.viewAboveToolbar as ViewGroup).getChildAt(0) as MochaSearchWidget
        assertEquals(View.VISIBLE, widget.visibility)

        type("pizza")
        val results = widget.findViewById<RecyclerView>(R.id.results_list)!!
        var shown = emptyList<String>()
        // At most 100 rounds of a 10 ms sleep, idle, layout and read; once the rows are shown,
        // return@repeat only skips a round, so the remaining rounds end at once.
        repeat(100) {
            if (shown.containsAll(listOf("pizza", "pizza night"))) return@repeat
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            layout()
            shown = texts(results)
        }
        // The shown texts are the failure message, so a miss prints what did appear.
        assertTrue(shown.toString(), shown.containsAll(listOf("pizza night", "pizza place")))
        assertEquals(View.VISIBLE, results.visibility)
    }

    @Test
    fun theWidgetShowsResultsAfterTheKeyboardIsHiddenAndShownAgain() {
        val framework = ComponentHolder.requireFramework()
        framework.storage.clientConfig.set("""{"search_config":{"fts_search":false,"search_enabled":true}}""")
        framework.clientConfigLoader().updateClientConfig()
        Executors.newSingleThreadExecutor().submit {
            framework.databaseProxy.database.openHelper.writableDatabase
                .execSQL("INSERT OR REPLACE INTO suggestions (rowid, uid, value) VALUES (1, 'pizza place', 0), (2, 'pizza night', 0)")
        }.get()
        start(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI, EditorInfo.IME_ACTION_GO)
        // The keyboard's window goes away and comes back: the widget is detached, then attached again.
        val parent = root.parent as ViewGroup
        parent.removeView(root)
        parent.addView(root)
        // The re-added root needs a fresh layout before keys are touched.
        layout()

        type("pizza")
        val results = (ime.viewAboveToolbar as ViewGroup).findViewById<RecyclerView>(R.id.results_list)!!
        var shown = emptyList<String>()
        repeat(100) {
            if (shown.containsAll(listOf("pizza night", "pizza place"))) return@repeat
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            layout()
            shown = texts(results)
        }
        assertTrue(shown.toString(), shown.containsAll(listOf("pizza night", "pizza place")))
    }

    @Test
    fun aQaDumpBroadcastWritesThePositionsOfTheShownRows() {
        // The SDK started in an earlier test of this sandbox, whose receivers the host dropped: the
        // repositories graph gets a registrar of this test's application (as the start builds it).
        val registrar = QaDumpRegistrar(context)
        // Every later lookup of the QA repository through the graph returns this one registrar.
        ComponentHolder.repository.qaRepository = javax.inject.Provider { registrar }
        // Runs the whole first test here so the widget shows the pizza rows when the dumps are
        // requested.
        typingInABrowserFieldShowsTheWidgetWithResults()
        val dir = context.getExternalFilesDir(null)
        // Both broadcasts are limited to this package, and the idle below delivers them to the
        // registered receivers.
        context.sendBroadcast(Intent("com.qualeren.sdk.intent.action.DUMP_SUGGESTIONS").setPackage(context.packageName))
        context.sendBroadcast(Intent("com.qualeren.sdk.intent.action.DUMP_BRANDS").setPackage(context.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // Each dumped row is an object holding a label and box corners x1, y1, x2 and y2, which
        // the checks below read.
        val rows = JSONArray(File(dir, "suggestions.json").readText())
        val labels = (0 until rows.length()).map { rows.getJSONObject(it).getString("label") }
        // The typed text is a row of its own, above the suggestions.
        assertTrue(labels.toString(), labels.containsAll(listOf("pizza", "pizza night", "pizza place")))
        val row = rows.getJSONObject(0)
        // The first row must have a positive width and height, that is, a laid-out box.
        assertTrue(row.toString(), row.getInt("x2") > row.getInt("x1") && row.getInt("y2") > row.getInt("y1"))
        // No brand row is shown: the brands dump is an empty list.
        assertEquals("[]", File(dir, "brands.json").readText())
    }

    @Test
    fun theMainContentsHeightIsHandedOutOnceUntilReset() {
        start(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI, EditorInfo.IME_ACTION_GO)
        val keys = root.findViewById<MainKeyboardView>(com.qualeren.keyboard.R.id.keyboard_view)!!
        // With the bottom row hidden, the expected height is the keyboard view's height alone.
        val bottomRow = View(context).apply { visibility = View.GONE }
        val heights = HeightCalculator(View(context), ime.editor, bottomRow)
        // The first call gives the keyboard view's height, a second call fails until reset, and
        // after reset the height is given again.
        assertEquals(keys.height, heights.getKeyboardHeight().getOrThrow())
        assertTrue(heights.getKeyboardHeight().isFailure)
        heights.reset()
        assertEquals(keys.height, heights.getKeyboardHeight().getOrThrow())
        // Without a keyboard there is no height.
        assertTrue(HeightCalculator(View(context), null, bottomRow).getKeyboardHeight().isFailure)
    }

    @Test
    fun theSyncedQuickLinksShowRankedInTheRowAndATapOpensTheLink() {
        val framework = ComponentHolder.requireFramework()
        Executors.newSingleThreadExecutor().submit {
            val db = framework.databaseProxy.database.openHelper.writableDatabase
            // Ranked by clicks times value over impressions: "b" (2 * 1.0 / 4) before "a" (1 * 1.0 / 10).
            listOf("a", "b").forEach { uid ->
                db.execSQL("INSERT INTO quicklinks (uid, title, link, thumbnail, value) VALUES (?, ?, ?, ?, 1.0)",
                    arrayOf(uid, "Shop $uid", "https://$uid.example", "https://$uid.example/logo.png"))
            }
            db.execSQL("INSERT INTO analytics (uid, type, clicks, impressions) VALUES ('a', 'brand', 1, 10), ('b', 'brand', 2, 4)")
        }.get()
        start(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI, EditorInfo.IME_ACTION_GO)
        val widget = (ime.viewAboveToolbar as ViewGroup).getChildAt(0) as MochaSearchWidget
        // Quick links show to an activated keyboard that is online (as the widget's dependencies see them).
        val dependencies = widget.controller.dependencies
        // commit writes synchronously, so the flag is stored before the quick links are requested.
        dependencies.activationHistory.prefs.edit().putBoolean("activation_completed", true).commit()
        val connectivity = dependencies.networkObserver.manager
        // The active network reports internet access, which the widget's network observer reads.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Requests the quick links; they reach the row asynchronously, hence the polling below.
        MochaSdk.QuickLinks().getQuickLinks()
        val row = widget.findViewById<RecyclerView>(R.id.quick_links)!!
        var shown = emptyList<String>()
        // Up to 1000 rounds of about 10 ms, doing nothing more once both titles are read.
        repeat(1000) {
            if (shown.size == 2) return@repeat
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            layout()
            shown = texts(row)
        }
        assertEquals(listOf("Shop b", "Shop a"), shown)
        assertEquals(View.VISIBLE, row.visibility)

        // The tap goes to the SDK's quick link router (which opens the link: QuickLinksRepositoryTest) with its position.
        val router = ComponentHolder.repository.quickLinksRepositoryProvider.get().router
        // The first child is the top-ranked link, "Shop b".
        row.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The router's last click event holds the link and the position it was tapped at, here b
        // at index 0.
        val click = router.clickEvents.value as AnalyticEvent.QuickLinkClickEvent
        assertEquals("b" to 0, click.quickLink.uid to click.index)
    }
}
