package activationnotification

import android.content.Intent

/** A reminder to finish activating the keyboard; tapping it opens [targetActivity]. */
class ActivationNotification(
    val title: String,
    val subtitle: String,
    val targetActivity: Intent,
)
