/*
 * Checks the private search widget once it sits in an activity's window. While the info window has
 * not been dismissed, hiding and showing the widget opens the feedback popup, disables the info
 * button at half opacity and unchecks the private toggle; after dismissal the popup stays gone and
 * the button is enabled again. Clicks on the info, close and toggle views then call the three
 * callbacks in that order.
 */
package com.qualeren.sdk.search

import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.app.Activity
import com.qualeren.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MochaPrivateSearchWidgetTest {
    @Test
    fun theInfoPopupShowsUntilDismissedAndDisablesTheInfoButtonWhileOpen() {
        // Visibility changes reach the widget once it is in a window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val widget = MochaPrivateSearchWidget(activity, null)
        activity.setContentView(widget)
        val popup = widget.findViewById<View>(R.id.mocha_search_feedback_popup)!!
        val info = widget.findViewById<ImageView>(R.id.info_btn)!!
        val toggle = widget.findViewById<Switch>(R.id.private_toggle)!!
        val pressed = mutableListOf<String>()
        widget.onShowInfoPressed = { pressed += "info" }
        widget.onPrivateSearchCloseInfoPressed = { pressed += "close" }
        widget.onPersonalisedSearchTurnedOn = { pressed += "personalise" }

        widget.hasPrivateSearchWindowBeenDismissed = false
        toggle.isChecked = true
        // Going from GONE back to VISIBLE is what makes the widget act on the flag set just above.
        widget.visibility = View.GONE
        widget.visibility = View.VISIBLE
        assertEquals(View.VISIBLE, popup.visibility)
        assertFalse(info.isEnabled)
        assertEquals(0.5f, info.alpha)
        assertFalse(toggle.isChecked)

        widget.hasPrivateSearchWindowBeenDismissed = true
        widget.visibility = View.GONE
        widget.visibility = View.VISIBLE
        assertEquals(View.GONE, popup.visibility)
        assertTrue(info.isEnabled)

        info.performClick()
        widget.findViewById<View>(R.id.close_info_btn)!!.performClick()
        // The toggle was unchecked when the popup opened, so this click checks it again.
        toggle.performClick()
        assertEquals(listOf("info", "close", "personalise"), pressed)
    }
}
