/*
 * Opens DebugConfigActivity under the mcc001 qualifier and reads its rows: a ScrollView wrapping a
 * LinearLayout of TextViews. The first two rows describe the ads configuration and the rest name
 * install variants. Clicking a variant must store its name under InstallVariant, start
 * EntryActivity and finish this screen.
 */
package com.calsara.keyboard

import android.content.Context
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mcc001")
class DebugConfigActivityTest {
    @Test
    fun listsConfigAndStoresChosenVariant() {
        val activity = Robolectric.buildActivity(DebugConfigActivity::class.java).setup().get()
        // The !! and casts fail the test unless the content is exactly this ScrollView over a
        // LinearLayout whose children are all TextViews.
        val list = (activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ScrollView)
            .getChildAt(0) as LinearLayout
        val rows = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        assertEquals("AdsConfig", rows[0].text.toString())
        assertTrue(rows[1].text.contains("gmsAdsAppId=ca-app-pub-0000000000000000~0000000000"))
        // Rows after the first two are the variants; the default carries a suffix in its label.
        assertEquals(listOf("TestVariant", "control (default)"), rows.drop(2).map { it.text.toString() })

        // rows[3] is the control (default) row, the last one asserted above.
        rows[3].performClick()
        // The stored value is control, without the label's default suffix.
        assertEquals("control", activity.getSharedPreferences("InstallVariant", Context.MODE_PRIVATE).getString("install_variant", null))
        assertEquals(EntryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
