/*
 * Tests PermissionsActivity's request flow for the record-audio permission, with a request counter
 * kept in the permissions_prefs shared preferences under the permission's name. Each test seeds
 * the counter, then start builds and creates the activity with the permission extra and an
 * optional message resource, and drains the looper. A granted permission finishes with RESULT_OK
 * and resets the counter to 0. Otherwise the activity requests the permission and increments the
 * counter. At a count of 2 it no longer requests: with a message it shows a dialog that leads to
 * the app's settings, and without one it cancels.
 */
package com.jalbedor.permissions

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PermissionsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val permission = Manifest.permission.RECORD_AUDIO
    private val prefs = app.getSharedPreferences("permissions_prefs", Context.MODE_PRIVATE)

    private fun start(deniedMessage: Int? = null): PermissionsActivity {
        val intent = Intent(app, PermissionsActivity::class.java).putExtra("com.qualeren.keyboard.PERMISSION", permission)
        // The message extra is added only when one is given; leaving it out selects the cancel
        // path in the last test.
        deniedMessage?.let { intent.putExtra("com.qualeren.keyboard.EXTRA_PERMANENTLY_DENIED_MESSAGE", it) }
        val activity = Robolectric.buildActivity(PermissionsActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun grantedPermissionReturnsOkAndResetsCount() {
        prefs.edit().putInt(permission, 1).commit()
        shadowOf(app).grantPermissions(permission)
        val activity = start()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        // The -1 default tells a missing key apart from a stored 0.
        assertEquals(0, prefs.getInt(permission, -1))
    }

    @Test
    fun asksAndCountsEachRequest() {
        val activity = start()
        assertEquals(permission, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        // Starting with no stored count, one request stores 1.
        assertEquals(1, prefs.getInt(permission, -1))
    }

    @Test
    fun afterTwoRequestsPointsToSettings() {
        prefs.edit().putInt(permission, 2).commit()
        val activity = start(com.jalbedor.permissions.R.string.permissions_go_to_settings)
        // A null last request means no permission dialog was asked for at a count of 2.
        assertNull(shadowOf(activity).lastRequestedPermission)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.action)
        // The settings intent targets this app through a package: URI.
        assertEquals("package:${app.packageName}", next.dataString)
    }

    @Test
    fun afterTwoRequestsWithoutMessageCancels() {
        prefs.edit().putInt(permission, 2).commit()
        val activity = start()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
