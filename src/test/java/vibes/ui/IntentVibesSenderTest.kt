/*
 * Checks two small pieces of the vibes UI under Robolectric: the share intent that
 * IntentVibesSender starts for a GIF uri and a target package, and the scroll switch of
 * ControlScrollLinearLayoutManager. The share test reads the started activity from the
 * application's shadow. The scroll test flips the switch and reads the layout manager's scroll
 * queries.
 */
package vibes.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.qualeren.keyboard.framework.internal.ControlScrollLinearLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntentVibesSenderTest {

    @Test
    fun gifIsSharedToTheFieldsAppAsAStream() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val uri = Uri.parse("content://gifs/1.gif")
        IntentVibesSender(app).shareVibeToPackage(uri, "com.whatsapp", "image/gif")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("com.whatsapp", intent.`package`)
        assertEquals("image/gif", intent.type)
        assertEquals(uri, intent.getParcelableExtra(Intent.EXTRA_STREAM))
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from an Application
        // context rather than from an activity.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun panelListScrollsOnlyOnceEnabled() {
        val manager = ControlScrollLinearLayoutManager(1)
        // Vertical scrolling is off until setScrollingEnabled(true); horizontal scrolling stays
        // false either way.
        assertFalse(manager.canScrollVertically())
        manager.setScrollingEnabled(true)
        assertTrue(manager.canScrollVertically())
        assertFalse(manager.canScrollHorizontally())
    }
}
