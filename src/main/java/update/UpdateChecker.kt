package update

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks the store's in-app update API whether a newer version of the app is out. One the store
 * rates urgent (priority [MAJOR_PRIORITY] or more) that it lets be installed at once is a major
 * update, kept as pending until the app is updated; any other is a minor one, installed in the
 * background. Each check stores its time so the keyboard checks at most twice a day.
 */
class UpdateChecker private constructor(private val context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("update_checker", Context.MODE_PRIVATE)
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The store's in-app update API (the library's fake manager can stand for the store). */
    var appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    suspend fun checkForUpdate(onUpdateAvailable: (UpdateInfo) -> Unit) {
        // No store answer (none on the device, or no connection) counts as no update.
        val store = appUpdateManager.appUpdateInfo.answer()
        val editor = preferences.edit().putLong(KEY_LAST_CHECK, System.currentTimeMillis())
        val info = when {
            store == null || store.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE -> {
                if (store != null) editor.remove(KEY_PENDING_MAJOR)
                null
            }
            store.updatePriority() >= MAJOR_PRIORITY && store.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                editor.putString(KEY_PENDING_MAJOR, PendingUpdate.IMMEDIATE.name)
                UpdateInfo(UpdateType.MAJOR, PendingUpdate.IMMEDIATE)
            }
            else -> {
                editor.remove(KEY_PENDING_MAJOR)
                UpdateInfo(UpdateType.MINOR, PendingUpdate.FLEXIBLE)
            }
        }
        editor.apply()
        info?.let(onUpdateAvailable)
    }

    private suspend fun Task<AppUpdateInfo>.answer(): AppUpdateInfo? = suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task -> continuation.resume(if (task.isSuccessful) task.result else null) }
    }

    companion object {
        const val KEY_LAST_CHECK = "last_check_time"
        const val KEY_PENDING_MAJOR = "pending_major_update"

        /** The store's update priorities run from 0 to 5; from this one on, an update is pressing. */
        const val MAJOR_PRIORITY = 4

        @Volatile
        private var instance: UpdateChecker? = null

        @JvmStatic
        fun getInstance(context: Context): UpdateChecker =
            instance ?: synchronized(this) {
                instance ?: UpdateChecker(context.applicationContext).also { instance = it }
            }
    }
}
