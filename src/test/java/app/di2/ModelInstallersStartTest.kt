package app.di2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.qualeren.sdk.MochaSdk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ML SDK that the program's start initializes builds its model-file installers through ServiceFactory. */
@RunWith(RobolectricTestRunner::class)
class ModelInstallersStartTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun aNextWordPredictionSchedulesTheModelFilesDownloadDaily() {
        // no model files on the device yet: nothing is predicted, and the installer asks for them
        val words = runBlocking { MochaSdk.getMachineLearning().predictNextWord("going to") }
        assertTrue(words.isEmpty())
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("nwp-data-nwp").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertTrue(work.tags.any { it.endsWith("NextWordPredictionFilesDownloadWorker") })
    }
}
