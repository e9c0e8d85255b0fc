package channelcompat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

/** The notification-channel calls (Android 8.0 and later) of the app's notifications. */
object NotificationChannelApi {

    /** Channels exist from Android 8.0 (API 26) on; below that there is nothing to create. */
    fun prepare() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    }

    /** The channel the app's notifications are posted on, named after its id. */
    fun create(channelId: String): NotificationChannel =
        NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
}
