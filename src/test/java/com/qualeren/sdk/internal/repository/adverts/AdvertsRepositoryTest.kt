/*
 * Fills the triggers and adverts tables with five cases on a worker thread. It then publishes the
 * messaging keyboard context to a new AdvertsRepository and waits for its results. Only an advert
 * whose trigger window is open, whose condition matches the context, which is not rate-limited and
 * which is still valid is posted. TypeConverters.defaultInstance is replaced first.
 */
package com.qualeren.sdk.internal.repository.adverts

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.AdvertResults
import com.qualeren.sdk.KeyboardContext
import com.qualeren.sdk.internal.LocalDateTimeJsonAdapter
import com.qualeren.sdk.internal.framework.api.response.ApiTriggerConditionContextContextAdapter
import com.qualeren.sdk.internal.framework.database.DateFormats
import com.qualeren.sdk.internal.framework.database.TypeConverters
import com.qualeren.sdk.internal.framework.di.TestFramework
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import kotlin.concurrent.thread
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class AdvertsRepositoryTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aKeyboardContextChangePostsTheAdvertsWhoseTriggersHoldAndAreNotRateLimited() {
        // Set before the framework is installed, so the shared Moshi in TypeConverters has
        // adapters for LocalDateTime and the trigger condition context.
        TypeConverters.defaultInstance = Moshi.Builder().add(LocalDateTimeJsonAdapter()).add(ApiTriggerConditionContextContextAdapter()).build()
        val framework = TestFramework.install(app)
        // mocha.db is not opened on the main thread.
        thread {
            val db = framework.databaseProxy.database.openHelper.writableDatabase
            val now = LocalDateTime.now()
            // Times are written as text in the pattern of DateFormats.formatter, offset in minutes
            // from now, so each window stays correct whenever the test runs.
            fun at(minutes: Long) = DateFormats.formatter.format(now.plusMinutes(minutes))
            // a1 wants messaging, a2 the browser, a3 was shown 5 minutes ago with a 60-minute limit,
            // a4's trigger has ended, a5's advert is no longer valid.
            val triggers = listOf(arrayOf<Any?>("a1", at(-60), at(60), 0, null, """[{"context":"messaging"}]"""),
                arrayOf<Any?>("a2", at(-60), at(60), 0, null, """[{"context":"browser"}]"""),
                arrayOf<Any?>("a3", at(-60), at(60), 60, at(-5), "[]"),
                arrayOf<Any?>("a4", at(-60), at(-1), 0, null, "[]"),
                arrayOf<Any?>("a5", at(-60), at(60), 0, null, "[]"))
            // Each trigger gets uid t0 to t4 by its index. The spread array fills advert_id
            // through conditions in column order.
            for ((i, t) in triggers.withIndex()) {
                db.execSQL("INSERT INTO triggers (uid, advert_id, start_time, end_time, rate_limit_minutes, last_displayed, conditions) VALUES (?, ?, ?, ?, ?, ?, ?)",
                    arrayOf("t$i", *t))
            }
            for (id in listOf("a1", "a2", "a3", "a4", "a5")) {
                // Width 320 and height 50 are literals in the SQL, and only a5 gets a validTo in
                // the past.
                db.execSQL("INSERT INTO adverts (uid, external_id, title, validFrom, validTo, image, image_width, image_height, link) VALUES (?, ?, ?, ?, ?, ?, 320, 50, ?)",
                    arrayOf(id, "x$id", "Advert $id", at(-60), if (id == "a5") at(-1) else at(60), "https://img.example/$id.png", "https://ad.example/$id"))
            }
        }.join()
        val repository = AdvertsRepository()
        // Publishing MESSAGING starts the filtering. a2 needs the browser context, and a3 was
        // shown 5 minutes into its 60-minute limit. a4's window ended a minute ago, and a5's
        // validTo has passed, so only a1 remains.
        repository.imeContext.contextSubject.onNext(KeyboardContext.MESSAGING)
        // Idles the main looper and waits 10 ms, up to 300 times (about three seconds), until
        // results holds a value.
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (repository.results.value != null) break
            Thread.sleep(10)
        }
        val adverts = (repository.results.value as AdvertResults).adverts
        assertEquals(listOf("a1"), adverts.map { it.uid })
        assertEquals(320, adverts[0].imageWidth)
        assertEquals("https://ad.example/a1", adverts[0].link)
    }
}
