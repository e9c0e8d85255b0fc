package com.qualeren.sdk.ml

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MochaMlSdkTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun files(dir: String, vararg contents: Pair<String, String>) {
        val d = File(context.filesDir, dir).apply { mkdirs() }
        contents.forEach { (name, text) -> File(d, name).writeText(text) }
    }

    @Test
    fun initializedSdkPredictsNextWordsAndFindsBrandCategories() {
        runCatching { WorkManager.initialize(context, Configuration.Builder().setExecutor { it.run() }.build()) }
        files("nwp/nwp", "tokenizer_nwp_mobile.json" to """{"<OOV>":1,"see":2,"you":3,"soon":4}""",
            "tflite_model_nwp.tflite" to "3 4 0.7\n")
        files("tensorflow/brands-suggester", "topics.json" to """{"nike":2,"shoes":3}""",
            "categories.json" to """{"0":{"name":"fashion"},"1":{"name":"sport"}}""",
            "brands-suggester.tflite" to "3 0 0.9\n3 1 0.06\n2 0 0.5\n2 1 0.3\n")
        MochaMlSdk.initialize(context, object : MlSdkDatabase {}, { throw it })

        assertEquals(listOf(NextWord("soon", 0.7)), runBlocking { MochaMlSdk.NextWordPrediction.predict("see you") })
        // A score above the upper bound (0.8) names one category; otherwise all above 0.05, best first.
        assertEquals(listOf("fashion"), MochaMlSdk.EnglishBrandFinder.identifyBrand("nike shoes"))
        assertEquals(listOf("fashion", "sport"), MochaMlSdk.EnglishBrandFinder.identifyBrand("nike"))
        assertNull(MochaMlSdk.EnglishBrandFinder.identifyBrand("zzz"))
    }
}
