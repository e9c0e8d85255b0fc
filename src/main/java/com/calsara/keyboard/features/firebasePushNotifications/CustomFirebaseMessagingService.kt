/*
 * Turns each incoming push message into a system notification. A message with no notification
 * payload is dropped. Otherwise, tapping the notification opens the URL from the
 * "open-url-in-browser" data field, or, when that field is absent, the activity class held by
 * ActivationClassHolder. New tokens are only logged.
 */
package com.calsara.keyboard.features.firebasePushNotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.core.LogFacade
import channelcompat.NotificationChannelApi
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calsara.keyboard.R
import app.startup.ActivationClassHolder

class CustomFirebaseMessagingService : FirebaseMessagingService() {
    private fun createNotification(data: RemoteMessage) {
        // Only messages that carry a notification are shown.
        val notification = data.notification ?: return
        val deepLinkClick = data.data["open-url-in-browser"]

        // A missing field makes !! throw NullPointerException, and the catch turns that into the
        // fallback intent.
        val intent = try {
            android.content.Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkClick!!))
        } catch (e: Throwable) {
            android.content.Intent(this, ActivationClassHolder.activityClass)
        }

        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val activityId = 0
        // FLAG_IMMUTABLE declares the mutability that API 31 and later require for a
        // PendingIntent, and ONE_SHOT lets it fire only once.
        val flags = PendingIntent.FLAG_ONE_SHOT or
            PendingIntent.FLAG_IMMUTABLE
        val contentIntent =
            PendingIntent.getActivity(this, activityId, intent, flags)

        // Because the id is fixed, each new notification replaces any one still shown from an
        // earlier message.
        val notificationId = 0

        val channelId = getString(R.string.notiChannelId)
        val defaultSoundUri = RingtoneManager
            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)

        notificationBuilder.setSmallIcon(R.mipmap.logo_white)
        notificationBuilder.setColor(this.getColor(R.color.cityZone))
        notificationBuilder.setContentTitle(notification.title.toString())
        notificationBuilder.setContentText(notification.body.toString())
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)

        notificationBuilder.setContentIntent(contentIntent)
        val manager = getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelApi.prepare()
            val channel: NotificationChannel = NotificationChannelApi.create(channelId)
            // Creating a channel whose id already exists does not add a second channel, so this
            // can run for every message.
            manager.createNotificationChannel(channel)
        }
        manager.notify(notificationId, notificationBuilder.build())
    }

    override fun onMessageReceived(message: RemoteMessage) = createNotification(message)

    override fun onNewToken(token: String) {
        // The token value itself is neither logged nor stored here.
        LogFacade.logger.verbose("New token received")
    }
}
