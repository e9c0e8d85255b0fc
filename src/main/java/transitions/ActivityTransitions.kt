// Turns off an activity's open and close animations (Android 14+ overrideActivityTransition).
package transitions

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Callers must check for API 34 first; the method doesn't exist on older releases.
 */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
object ActivityTransitions {
    @JvmStatic
    fun clearOpenTransition(activity: Activity) {
        // Zero for both animation resources turns the open animation off.
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
    }

    @JvmStatic
    fun clearCloseTransition(activity: Activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
    }
}
