package update

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The keyboard's update prompt: which update the published versions call for. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckerTest {
    private val checker = UpdateChecker.getInstance(ApplicationProvider.getApplicationContext())

    private fun check(): UpdateInfo? = runBlocking {
        var found: UpdateInfo? = null
        checker.checkForUpdate { found = it }
        found
    }

    @Test
    fun belowTheSupportedVersionIsAMajorUpdateThatStaysPending() {
        checker.onVersionInfo(latestVersionCode = 500, minSupportedVersionCode = 400)
        assertEquals(UpdateInfo(UpdateType.MAJOR, PendingUpdate.IMMEDIATE), check())
        assertEquals("IMMEDIATE", checker.preferences.getString(UpdateChecker.KEY_PENDING_MAJOR, null))
        assertTrue(checker.preferences.getLong(UpdateChecker.KEY_LAST_CHECK, 0) > 0)
    }

    @Test
    fun aNewerVersionIsAMinorUpdateAndTheInstalledNewestNone() {
        checker.onVersionInfo(latestVersionCode = 500, minSupportedVersionCode = 0)
        assertEquals(UpdateInfo(UpdateType.MINOR, PendingUpdate.FLEXIBLE), check())
        assertNull(checker.preferences.getString(UpdateChecker.KEY_PENDING_MAJOR, null))

        checker.onVersionInfo(latestVersionCode = 0, minSupportedVersionCode = 0)
        assertNull(check())
    }
}
