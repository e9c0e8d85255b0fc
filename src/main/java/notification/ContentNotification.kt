package notification

import android.content.Intent
import android.graphics.Bitmap

/**
 * A notification about new content in the app (sticker packs, keyboard themes): its text, an
 * optional image, and the intent that its tap starts (the main app on the content's screen).
 * priority is NotificationCompat's (2 is PRIORITY_MAX).
 */
data class ContentNotification(
    val title: String,
    val subtitle: String? = null,
    val image: Bitmap? = null,
    val deepLink: Intent,
    val priority: Int,
)
