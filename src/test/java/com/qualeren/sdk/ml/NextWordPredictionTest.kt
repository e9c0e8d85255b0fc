/*
 * Checks next-word prediction end to end on small model files written into the app's files
 * directory before each test. installModelFiles makes WorkManager run work on the calling thread,
 * writes a tokenizer that maps words to ids and a model file of scored word-id pairs, then builds
 * the model over them with version preferences. predict runs PredictNextWords on
 * Dispatchers.Default, blocks until its list comes back, and the tests compare that list with the
 * expected words.
 */
package com.qualeren.sdk.ml

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences
import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWord
import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWordPredictionModel
import com.qualeren.sdk.ml.internal.nextWordPrediction.PredictNextWords
import com.qualeren.sdk.ml.internal.nextWordPrediction.framework.NextWordPredictionFilesUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NextWordPredictionTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var model: NextWordPredictionModel

    @Before
    fun installModelFiles() {
        // initialize throws once WorkManager is already set up, so runCatching keeps a later test
        // from failing here; the executor runs each task at once on the calling thread.
        runCatching { WorkManager.initialize(context, Configuration.Builder().setExecutor { it.run() }.build()) }
        val dir = File(context.filesDir, "nwp/nwp").apply { mkdirs() }
        // "zzz" is not in this map, which needsTwoKnownWords relies on.
        File(dir, "tokenizer_nwp_mobile.json")
            .writeText("""{"<OOV>":1,"i":2,"am":3,"going":4,"to":5,"the":6,"home":7,"s":8,"work":9}""")
        // Stand-in model file: after "to" (5) come "the", "home", "s", "i", and "work" below the cut.
        File(dir, "tflite_model_nwp.tflite").writeText("5 6 0.6\n5 7 0.25\n5 8 0.1\n5 2 0.04\n5 9 0.005\n")
        val prefs = VersionPreferences(context.getSharedPreferences("jalbedor_ml_preferences", Context.MODE_PRIVATE))
        model = NextWordPredictionModel(NextWordPredictionFilesUpdater(context), prefs)
    }

    @Suppress("UNCHECKED_CAST")
    private fun predict(text: String) = runBlocking {
        // The result of invoke is cast to the list, which is what the unchecked-cast suppression
        // above covers.
        withContext(Dispatchers.Default) { PredictNextWords(model, text, null).invoke(this, null) as List<NextWord> }
    }

    @Test
    fun predictsRankedWordsWithoutSuffixesAndSchedulesTheModelDownload() {
        // "to" has id 5, so its candidates are 6, 7, 8, 2 and 9; the expected list keeps the, home
        // and i (returned as "I") in score order and leaves out "s" at 0.1 and "work" at 0.005.
        assertEquals(listOf(NextWord("the", 0.6), NextWord("home", 0.25), NextWord("I", 0.04)), predict("I'm going to"))
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("nwp-data-nwp").get()
        // Exactly one job under that unique name must exist, still waiting to run.
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }

    @Test
    fun needsTwoKnownWords() {
        assertEquals(emptyList<NextWord>(), predict("zzz to"))
    }
}
