/*
 * Builds each reminder from an ActivationNotification and posts it on a single channel.
 */
package notifications

import activationnotification.ActivationNotification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.calsara.keyboard.R

/**
 * Posts the activation reminders. All of them share one notification id, so a newer reminder
 * replaces the one before and ScheduleNotificationsTask can cancel it by that id.
 */
class NotificationSender(private val context: Context) {

    fun send(notification: ActivationNotification) {
        val manager = NotificationManagerCompat.from(context)
        // Before posting on Android O and later, the notification must be on a channel. Creating
        // the channel again with the same id does not make a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val systemManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            systemManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.activation_notification_channel),
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
            )
        }
        val intent = Intent(notification.targetActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The same request code with FLAG_UPDATE_CURRENT means a newer reminder's intent takes
        // over the existing PendingIntent. FLAG_IMMUTABLE sets the mutability flag that newer
        // Android releases require.
        val contentIntent = PendingIntent.getActivity(
            context, ACTIVATION_NOTIFICATION_ID, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        // An application info icon of 0 means there is no icon, so the system's info drawable is
        // used instead.
        val icon = context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info
        val built = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(notification.title)
            .setContentText(notification.subtitle)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        // An app without the notification permission posts nothing; the reminder is simply lost.
        if (manager.areNotificationsEnabled()) {
            // The null tag and the fixed id mean this post replaces any earlier reminder.
            manager.notify(null, ACTIVATION_NOTIFICATION_ID, built)
        }
    }

    companion object {
        const val CHANNEL_ID = "activation"
        const val ACTIVATION_NOTIFICATION_ID = 1
    }
}
