/*
 * End-to-end tests of the started SDK against a local data server and suggestion server. The
 * companion publishes a config, one advert and one trigger before any test runs, then points the
 * program at the data server through a system property. Each test first drives the sync work by
 * hand until the sync status reports brand keywords, adverts and triggers fully synced and a
 * refresher is enqueued. It then checks the stored settings or the next refresh time, or starts
 * the keyboard service on an address field, types through the main keyboard view and reads the
 * search widget's lists. The companion's `synced` flag lets every test after the first reuse that
 * one sync.
 */
package com.qualeren.sdk

import com.qualeren.keyboard.inputmethod.keyboard.touchKey
import android.app.Activity
import android.app.ActivityThread
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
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
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import androidx.work.impl.ExecutionListener
import androidx.work.impl.WorkManagerImpl
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.inputmethod.keyboard.MainKeyboardView
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.search.MochaSearchWidget
import com.qualeren.sdk.search.internal.viewholder.SearchResultViewHolder
import java.util.Collections
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import stubs.suggestions.SuggestionServer
import stubs.sync.DataServer

/**
 * The program started with -Dmocha.data.url at the local data server, its sync work run as WorkManager
 * runs it (each due work started once the clock reached it), then the keyboard on a browser's address
 * field. The SDK starts once per sandbox, at the program's first start there; the instrumented stub
 * packages give this class a sandbox of its own, so that start is this one, with the setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["stubs.sync", "stubs.suggestions"])
class SyncedSdkKeyboardTest {
    /**
     * The servers and the `synced` flag live for the whole class, because every test builds on the
     * same start and the same first sync.
     */
    companion object {
        private val data = DataServer()
        private val suggestions = SuggestionServer()
        private var synced = false

        @BeforeClass
        @JvmStatic
        fun pointTheSdkAtTheServers() {
            data.start()
            suggestions.start()
            // The value returned by publishing the empty "ads" list becomes the config's start_ref
            // below; the result of the "triggers" publish is dropped.
            val start = listOf("ads", "triggers").map { data.publish(it, emptyList()) }.first()
            // Client name "synced" is checked by theFirstSyncKeepsTheSettingsTheStartWrote, and
            // the 60-minute update interval by theNextRefreshWaitsTheSyncedInterval. Events are
            // off, search is on without fts, and the suggestions url format sends search
            // suggestions to the second server.
            data.publish("config", listOf(mapOf("client_name" to "synced", "events" to mapOf("enabled" to false),
                "sync_config" to mapOf("start_ref" to start, "data_version" to "1", "update_interval_minutes" to 60),
                "search_config" to mapOf("fts_search" to false, "search_enabled" to true),
                "search_suggestions_url_format" to suggestions.urlFormat)))
            // Advert a1's validity window spans far past the test clock, so the sync never drops
            // it as expired; trigger t1 ties it to the browser context that
            // typingInTheBrowserFieldGivesTheTriggeredAdvert expects to match.
            data.publish("ads", listOf(mapOf("uid" to "a1", "external_id" to "x1", "title" to "Boots sale", "root_domain" to "shoes.example",
                "link" to "https://shoes.example/sale", "valid_from" to "2000-01-01T00:00:00Z", "valid_to" to "2100-01-01T00:00:00Z")))
            data.publish("triggers", listOf(mapOf("uid" to "t1", "advert_id" to "a1", "start_time" to "2000-01-01T00:00:00Z",
                "end_time" to "2100-01-01T00:00:00Z", "conditions" to listOf(mapOf("context" to "browser")))))
            // Set last, after everything is published, and before the first test's application
            // start reads it.
            System.setProperty("mocha.data.url", data.url)
        }

        @AfterClass
        @JvmStatic
        fun stopTheServers() {
            // Cleared so that no later start in this JVM points at the server closed on the next
            // line.
            System.clearProperty("mocha.data.url")
            data.close()
            suggestions.close()
        }
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var ime: MochaIME
    private lateinit var root: View
    private lateinit var field: EditText

    /**
     * The refresher is found by its unique work name and the other sync work by its tag.
     * runDueSyncWork merges both lists, so a work listed in both is de-duplicated there.
     */
    private val refresher = WorkQuery.Builder.fromUniqueWorkNames(listOf("Sync-Refresher")).build()
    private val syncWork = WorkQuery.Builder.fromTags(listOf("MochaSdk-Sync")).build()

    /**
     * What the system's job scheduler does for the sync work: once the clock reached a work's time,
     * WorkManager starts it (off the main thread) and the main thread takes its outcome. Runs until no
     * sync work is due and [settled] holds.
     */
    private fun runDueSyncWork(settled: () -> Boolean) {
        val wm = WorkManagerImpl.getInstance(context)
        // Synchronized because WorkManager calls the listener on its own threads while this thread
        // reads the set.
        val executed = Collections.synchronizedSet(mutableSetOf<String>())
        // Records the id of each work that finishes executing; a round ends once every id it
        // started has been recorded.
        val listener = ExecutionListener { id, _ -> executed.add(id) }
        wm.processor.addExecutionListener(listener)
        try {
            // Bounded by 60 s and by 30 rounds that actually start work, so work that keeps
            // rescheduling itself ends the loop.
            val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60)
            var passes = 0
            while (System.nanoTime() < deadline && passes < 30) {
                // Draining the main looper first lets the previous round's outcomes and any newly
                // enqueued work land before the query.
                shadowOf(Looper.getMainLooper()).idle()
                // Due means enqueued with calculateNextRunTime at or before now. A refresher
                // enqueued 60 minutes ahead is not due, so it is left alone. The blocking future
                // gets and DAO reads run through offMain.
                val due = offMain {
                    (wm.getWorkInfos(refresher).get() + wm.getWorkInfos(syncWork).get())
                        .filter { it.state == WorkInfo.State.ENQUEUED }
                        .map { it.id.toString() }.distinct()
                        .filter { wm.workDatabase.workSpecDao().getWorkSpec(it)!!.calculateNextRunTime() <= System.currentTimeMillis() }
                }
                if (due.isEmpty()) {
                    // With nothing due, the loop returns only once settled holds; otherwise it
                    // waits 20 ms without counting a round.
                    if (settled()) return
                    Thread.sleep(20)
                    continue
                }
                passes++
                due.forEach { wm.startWork(it) }
                // Keeps idling the main looper while waiting, so results the works post to the
                // main thread can run.
                while (!executed.containsAll(due) && System.nanoTime() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(10)
                }
            }
        } finally {
            // Removed in finally so that a timeout or exception leaves no listener on the shared
            // processor.
            wm.processor.removeExecutionListener(listener)
        }
    }

    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        // runCatching always assigns result, even when block throws, and join makes the assignment
        // visible here; getOrThrow rethrows block's exception on the caller's thread.
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    /** The first sync of the started program (the tests of this class share its start). */
    private fun syncOnce() {
        // Once one test has synced, later tests skip straight to their checks on the same SDK
        // state.
        if (synced) return
        runDueSyncWork {
            // Settled also requires an enqueued refresher, which is the work
            // theNextRefreshWaitsTheSyncedInterval later reads.
            val status = MochaSdk.syncStatusLiveData().value
            status != null && listOf(status.brandsKeywords, status.adverts, status.triggers).all { it.isFullySynced } &&
                offMain { WorkManagerImpl.getInstance(context).getWorkInfos(refresher).get().any { it.state == WorkInfo.State.ENQUEUED } }
        }
        // Set once runDueSyncWork returns, which also happens when its time or round limit runs
        // out.
        synced = true
    }

    private fun startKeyboard() {
        // The keyboard is the one service answering the input method interface; single() throws if
        // there is none or more than one.
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .single().serviceInfo
        // The service is built from its class name and cast to MochaIME; create() runs its
        // onCreate.
        @Suppress("UNCHECKED_CAST")
        ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        // A browser's address field.
        field = EditText(ime).apply {
            // A URI text field with the GO action is the shape of a browser's address field.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            imeOptions = EditorInfo.IME_ACTION_GO
        }
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        root = ime.onCreateInputView()
        // The view is put into an activity window so that isShown and layout behave as on a
        // device.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(root)
        ime.onStartInputView(info, false)
        layout()
    }

    /** The keyboard goes away at the end of each test: its views leave the window (the widget's controller is shared). */
    @After
    fun closeTheKeyboard() {
        // Guarded because tests that never start the keyboard leave root uninitialized.
        if (::root.isInitialized) (root.parent as? ViewGroup)?.removeView(root)
        // Drains the work posted while detaching before the next test begins.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun layout() {
        // The width is exactly 1080 px; the height is unspecified, so the keyboard takes the
        // height it measures for itself.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
    }

    private fun tap(code: Int) {
        val keyboardView = root.findViewById<MainKeyboardView>(com.qualeren.keyboard.R.id.keyboard_view)!!
        keyboardView.touchKey(code)
        // Reports the cursor at the field's end as the new selection, with -1, -1 meaning no
        // composing span, so the IME sees each edit.
        ime.onUpdateSelection(0, 0, field.selectionEnd, field.selectionEnd, -1, -1)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [text], then waits for the search of the whole field (see [awaitSearchOf]). */
    private fun type(text: String) = awaitSearchOf(field) { text.forEach { tap(it.code) } }

    /**
     * The search widget is the first child of the view the IME places above its toolbar.
     */
    private val widget get() = (ime.viewAboveToolbar as ViewGroup).getChildAt(0) as MochaSearchWidget

    /**
     * Flattens depth-first in child order: a TextView (an EditText included) gives its own text, a
     * group gives its children's texts, and any other view gives nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of [list] once [shown] holds for them (the search runs off the main thread), or after 5 s. */
    private fun await(list: RecyclerView, shown: (List<String>) -> Boolean): List<String> {
        // Give up after 5 s and hand back the last texts read, so the caller's assertion reports
        // what was shown.
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
        var texts: List<String>
        do {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            // Relaying out each round lets the RecyclerView bind newly posted results into child
            // views; a hidden list reads as empty.
            layout()
            texts = if (list.isShown) texts(list) else emptyList()
        } while (!shown(texts) && System.nanoTime() < deadline)
        return texts
    }

    @Test
    fun theFirstSyncKeepsTheSettingsTheStartWrote() {
        syncOnce()
        val preferences = ComponentHolder.requireFramework().storage
        // The client name comes from the synced config; the locale and the shop_enabled key must
        // survive that sync.
        assertEquals("synced", preferences.getApiClientConfig()?.clientName)
        assertNotNull(preferences.userLocale.get())
        assertTrue(preferences.sharedPreferences.contains("shop_enabled"))
    }

    @Test
    fun theNextRefreshWaitsTheSyncedInterval() {
        syncOnce()
        val wm = WorkManagerImpl.getInstance(context)
        // single() fails unless exactly one refresher is enqueued.
        val next = offMain { wm.getWorkInfos(refresher).get().single { it.state == WorkInfo.State.ENQUEUED } }
        val due = offMain { wm.workDatabase.workSpecDao().getWorkSpec(next.id.toString())!!.calculateNextRunTime() }
        // Minutes from now to the next run, within ±1. For example, a run due 3,600,000 ms ahead
        // gives 60.0.
        assertEquals(60.0, (due - System.currentTimeMillis()) / 60_000.0, 1.0)
    }

    @Test
    fun typingInTheBrowserFieldGivesTheTriggeredAdvert() {
        syncOnce()
        val adverts = MochaSdk.advertResultsLiveData()
        val posted = mutableListOf<Any?>()
        // Attached before the keyboard starts so that every posting is kept.
        adverts.observeForever { posted += it }
        startKeyboard()
        type("shoes")
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
        // The cast assumes each posting is an AdvertResults; the loop stops at the first one with
        // a non-empty list.
        while (posted.none { (it as AdvertResults).adverts.isNotEmpty() } && System.nanoTime() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("a1"), (posted.last() as AdvertResults).adverts.map { it.uid })
    }

    @Test
    fun theServersSuggestionsShowAmongTheResults() {
        syncOnce()
        startKeyboard()
        type("shoes for")
        // Waits for the second suggestion, then checks that both are shown; the list's text is the
        // failure message.
        val shown = await(widget.findViewById<RecyclerView>(R.id.results_list)!!) { "shoes for women" in it }
        assertTrue(shown.toString(), shown.containsAll(listOf("shoes for men", "shoes for women")))
    }

    @Test
    fun tappingABrandOpensItsSearchForTheTypedWords() {
        syncOnce()
        // The synced keyword "shoes" names brand b1. The host's SQLite has no fts5vocab, so the brands
        // sync can't rebuild its spellfix index here and leaves no rows: b1 stands in mocha.db as a
        // phone's sync leaves it.
        offMain {
            // INSERT OR REPLACE keeps the insert from failing if b1 already exists. Its search_url
            // carries the %keywords% placeholder that the asserted opened url fills with the typed
            // word.
            ComponentHolder.requireFramework().databaseProxy.getDatabase().openHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO brands (uid, type, title, short_name, link, mocha_rank, keywords, search_url) VALUES (?, ?, ?, ?, ?, 1, ?, ?)",
                arrayOf("b1", "brand", "Stride", "Stride", "https://stride.example/", "shoes,boots", "https://stride.example/search?q=%keywords%"))
        }
        startKeyboard()
        type("shoes")
        val results = widget.findViewById<RecyclerView>(R.id.results_list)!!
        await(results) { "Stride" in it }
        // The brand is expected as the only row bound to a SearchResultViewHolder.
        val row = (0 until results.childCount).map { results.getChildAt(it) }
            .single { results.getChildViewHolder(it) is SearchResultViewHolder }
        // A browser is installed. The program opens links from the context its start was given; in this
        // sandbox that is the first test's application, whose instrumentation records what it starts.
        val program = ComponentHolder.requireFramework().dealsRoute.get().navigation.intentHandler.context as ContextWrapper
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        shadowOf(program.packageManager).addActivityIfNotPresent(browser)
        // The filter accepts browsable, default VIEW intents for http and https, so the brand's
        // link resolves to this activity.
        shadowOf(program.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
        // The instrumentation is reached through the base context's mMainThread field; its shadow
        // records each activity start.
        val started = shadowOf(ReflectionHelpers.getField<ActivityThread>(program.baseContext, "mMainThread").instrumentation)
        row.performClick()
        var opened: Intent? = null
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
        while (opened == null && System.nanoTime() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            // Called reflectively; it returns null until an activity has been started, so the loop
            // polls it.
            opened = ReflectionHelpers.callInstanceMethod(started, "getNextStartedActivity")
        }
        assertEquals("https://stride.example/search?q=shoes", opened?.dataString)
    }

    @Test
    fun aRemovedRecentSearchLeavesAtOnce() {
        syncOnce()
        startKeyboard()
        type("boots")
        val results = widget.findViewById<RecyclerView>(R.id.results_list)!!
        await(results) { "boots" in it }
        // The typed text's own row: its search opens and it becomes a recent search.
        (0 until results.childCount).map { results.getChildAt(it) }.first { "boots" in texts(it) }.performClick()
        // Five deletes clear the five letters of "boots", so the empty field shows the recents
        // list.
        repeat(5) { tap(com.qualeren.keyboard.inputmethod.latin.common.Constants.CODE_DELETE) }
        val recents = widget.findViewById<RecyclerView>(R.id.recents_list)!!
        assertTrue(await(recents) { "boots" in it }.contains("boots"))
        val row = (0 until recents.childCount).map { recents.getChildAt(it) }.single { "boots" in texts(it) }
        row.findViewById<View>(R.id.suggestion_icon)!!.performClick()
        // await returns as soon as "boots" is gone; if after 5 s it is still shown, the assertion
        // fails.
        assertFalse(await(recents) { "boots" !in it }.contains("boots"))
    }
}
