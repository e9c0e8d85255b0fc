/*
 * Seeds three brand keywords into the test framework's database, then passes a typed fragment to
 * the cashback SDK. It checks two flows: triggerText repeats the text once, and keywords emits the
 * list of matching keywords. The collectors run in the SDK's own scope, and the main looper is
 * idled so they start and then receive what is emitted.
 */
package com.qualeren.sdk.cashback.internal

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.internal.framework.di.TestFramework
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class CashbackSdkTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun typedTextIsEmittedAsTriggerTextAndMatchedToBrandKeywords() {
        val framework = TestFramework.install(app)
        // The inserts run on a single-thread executor, and get() blocks until they finish, so the
        // rows exist before the SDK is created.
        Executors.newSingleThreadExecutor().submit {
            val db = framework.databaseProxy.database.openHelper.writableDatabase
            // Each keyword gets uid kN and brand uid b-kN; the test expects only nikon to match
            // niko, leaving nike and adidas out.
            for ((uid, keyword) in listOf("k1" to "nike", "k2" to "nikon", "k3" to "adidas")) {
                db.execSQL("INSERT INTO brands_keywords (uid, brand_uid, keyword) VALUES (?, ?, ?)", arrayOf(uid, "b-$uid", keyword))
            }
        }.get()
        val sdk = CashbackSdkFactory.get()
        val triggers = mutableListOf<String>()
        val keywords = mutableListOf<List<String>?>()
        sdk.scope.launch { sdk.triggerText.collect { triggers.add(it) } }
        sdk.scope.launch { sdk.keywords.collect { keywords.add(it) } }
        // Idling once lets both collectors start before matchBrand emits, so the first emissions
        // are not lost.
        shadowOf(Looper.getMainLooper()).idle()

        sdk.matchBrand("niko")
        // Polls for up to 5 s in 20 ms steps, idling the main looper each time so the keyword
        // emission can reach its collector.
        val deadline = System.currentTimeMillis() + 5000
        while (keywords.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(listOf("niko"), triggers)
        assertEquals(listOf(listOf("nikon")), keywords)
    }
}
