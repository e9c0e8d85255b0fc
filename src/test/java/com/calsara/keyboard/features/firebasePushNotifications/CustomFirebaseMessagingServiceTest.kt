/*
 * Feeds RemoteMessage objects straight to CustomFirebaseMessagingService.onMessageReceived and
 * inspects what the NotificationManager holds. A message with a notification part is shown on the
 * calsara_notifications channel. Its tap opens the link from the open-url-in-browser data key, or
 * the class held by ActivationClassHolder when there is no link. A data-only message shows
 * nothing. contentIntent unwraps the first notification's PendingIntent into the Intent it was
 * built from.
 */
package com.calsara.keyboard.features.firebasePushNotifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.startup.ActivationClassHolder
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomFirebaseMessagingServiceTest {
    private val service = Robolectric.setupService(CustomFirebaseMessagingService::class.java)
    private val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Reads notification id 0, so each test relies on the service posting under that id.
     */
    private fun contentIntent(): Intent =
        shadowOf(shadowOf(manager).getNotification(0).contentIntent).savedIntent

    @Test fun pushWithLinkShowsNotificationThatOpensTheLink() {
        service.onMessageReceived(RemoteMessage(mapOf("open-url-in-browser" to "https://news.example/a"),
            RemoteMessage.Notification("New stickers", "Try them")))
        val shown = shadowOf(manager).getNotification(0)
        assertEquals("New stickers", shadowOf(shown).contentTitle)
        assertEquals("Try them", shadowOf(shown).contentText)
        // The notification uses this channel, and the channel itself must be registered with the
        // manager.
        assertEquals("calsara_notifications", shown.channelId)
        assertEquals("calsara_notifications", manager.getNotificationChannel("calsara_notifications").id)
        assertEquals(Intent.ACTION_VIEW, contentIntent().action)
        assertEquals("https://news.example/a", contentIntent().dataString)
    }

    @Test fun pushWithoutLinkOpensTheAppAndDataOnlyPushShowsNothing() {
        service.onMessageReceived(RemoteMessage(emptyMap(), null))
        // Nothing is posted under id 0 for a message without a notification part.
        assertNull(shadowOf(manager).getNotification(0))
        service.onMessageReceived(RemoteMessage(emptyMap(), RemoteMessage.Notification("Hello", null)))
        // A missing body is shown as the text null, not as empty.
        assertEquals("null", shadowOf(shadowOf(manager).getNotification(0)).contentText)
        // With no link in the data, tapping opens the class ActivationClassHolder names.
        assertEquals(ActivationClassHolder.activityClass.name, contentIntent().component!!.className)
    }
}
