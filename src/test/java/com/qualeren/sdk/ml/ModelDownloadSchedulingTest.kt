/*
 * Checks which ML models get a unique WorkManager download job when initialised. WorkManager is
 * set up with an executor that runs work inline. Three models are initialised with a callback
 * returning false or true, and their unique work names are then read back. Only the "slang"
 * viterbi model ends with an enqueued job; "trends" returns false from initialize and gets none,
 * and so does the "hilo-mapmodel" map model.
 */
package com.qualeren.sdk.ml

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences
import com.qualeren.sdk.ml.internal.mapmodel.MapModelFiles
import com.qualeren.sdk.ml.internal.mapmodel.framework.MapModelScheduler
import com.qualeren.sdk.ml.internal.viterbi.ViterbiModel
import com.qualeren.sdk.ml.internal.viterbi.framework.ViterbiDataInstaller
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelDownloadSchedulingTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The same preferences file that the download worker test uses.
     */
    private val prefs = VersionPreferences(context.getSharedPreferences("jalbedor_ml_preferences", Context.MODE_PRIVATE))

    /**
     * Blocks on the future for the WorkInfos under that unique work name.
     */
    private fun unique(name: String) = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get()

    @Test
    fun listedModelsGetNoDailyDownloadOthersGetOne() {
        // runCatching absorbs the exception WorkManager.initialize throws when it is already
        // initialised in this process.
        runCatching { WorkManager.initialize(context, Configuration.Builder().setExecutor { it.run() }.build()) }
        val viterbi = ViterbiDataInstaller(context)
        assertFalse(ViterbiModel("trends", "https://models.example/trends/", "versions-98.txt", viterbi, prefs).initialize { false })
        ViterbiModel("slang", "https://models.example/slang/", "versions-98.txt", viterbi, prefs).initialize { true }
        MapModelFiles("hilo-mapmodel", "https://models.example/hilo/", MapModelScheduler(context), prefs).initialize { true }
        // Work names follow "viterbi-data-" or "mapmodel-data-" plus the model name.
        assertEquals(0, unique("viterbi-data-trends").size)
        assertEquals(0, unique("mapmodel-data-hilo-mapmodel").size)
        // single() also asserts that exactly one job exists for "slang".
        assertEquals(WorkInfo.State.ENQUEUED, unique("viterbi-data-slang").single().state)
    }
}
