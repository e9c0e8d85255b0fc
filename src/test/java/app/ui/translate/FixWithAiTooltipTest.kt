/*
 * Checks FixWithAiTooltip's label against counts and flags kept in a private SharedPreferences
 * file. The label appears four times, with reset between, and is then null. After the file is
 * cleared, setVisibleState(false) hides it for that instance only, while setVisibleState(true)
 * hides it for every new instance on the same preferences.
 */
package app.ui.translate

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FixWithAiTooltipTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("fixit_tooltip_test", Context.MODE_PRIVATE)

    @Test fun tooltipShowsForFourViewsAndNeverAgainOnceClosedForGood() {
        val tooltip = FixWithAiTooltip(context, prefs)
        repeat(4) {
            assertEquals("Fix your text with AI", tooltip.label)
            tooltip.reset()
        }
        assertNull(tooltip.label)
        // Clearing the file starts the second part from zero shows and no closed flag.
        prefs.edit().clear().commit()
        val next = FixWithAiTooltip(context, prefs)
        next.setVisibleState(false)
        assertNull("hidden for this instance", next.label)
        assertEquals("Fix your text with AI", FixWithAiTooltip(context, prefs).label)
        next.setVisibleState(true)
        assertNull("hidden for good", FixWithAiTooltip(context, prefs).label)
    }
}
