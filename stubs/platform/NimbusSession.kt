// Stand-in for the Nimbus ads SDK (an outside ad service): its session keys and start-up steps.
// There is no ad server here: starting the session and loading the device info only record that
// they ran, so every later ad request answers "no fill".
package platform

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object NimbusSession {
    var apiKey: String = ""
    var publisherKey: String = ""
    var currentActivity: WeakReference<Activity>? = null
    var sessionStarted: Boolean = false
    var deviceInfoLoaded: Boolean = false

    /** Keeps [currentActivity] on the resumed activity, as the SDK does. */
    val lifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
        }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    suspend fun startSession() {
        sessionStarted = true
    }

    suspend fun loadDeviceInfo() {
        deviceInfoLoaded = true
    }
}
