package sender

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.calsara.keyboard.R
import notification.ContentNotification

/**
 * Posts the new-content notifications on their own channel. They share one id, so a newer one
 * replaces the one before; a tap starts the notification's deep link and dismisses it.
 */
class NotificationSender(private val context: Context) {

    fun send(notification: ContentNotification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val systemManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            systemManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.content_notification_channel),
                    NotificationManager.IMPORTANCE_HIGH,
                )
            )
        }
        val contentIntent = PendingIntent.getActivity(
            context, CONTENT_NOTIFICATION_ID, notification.deepLink,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val icon = context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(notification.title)
            .setContentText(notification.subtitle)
            .setPriority(notification.priority)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
        notification.image?.let {
            builder.setLargeIcon(it).setStyle(NotificationCompat.BigPictureStyle().bigPicture(it))
        }
        val manager = NotificationManagerCompat.from(context)
        // Without the notification permission nothing is posted; the news is simply lost.
        if (manager.areNotificationsEnabled()) {
            manager.notify(null, CONTENT_NOTIFICATION_ID, builder.build())
        }
    }

    companion object {
        const val CHANNEL_ID = "content_updates"
        const val CONTENT_NOTIFICATION_ID = 2
    }
}
