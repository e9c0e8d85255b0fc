package update

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.pm.PackageInfoCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * Compares the installed version with the newest and the oldest still supported versions that
 * the app's configuration last published ([onVersionInfo]). An installed version below the
 * supported one is a major update, kept as pending until the app is updated; a newer version is
 * a minor one. Each check stores its time so the keyboard checks at most twice a day.
 */
class UpdateChecker private constructor(private val context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("update_checker", Context.MODE_PRIVATE)
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Stores the newest and the oldest supported version codes from the app's configuration. */
    fun onVersionInfo(latestVersionCode: Long, minSupportedVersionCode: Long) {
        preferences.edit()
            .putLong(KEY_LATEST, latestVersionCode)
            .putLong(KEY_MIN_SUPPORTED, minSupportedVersionCode)
            .apply()
    }

    suspend fun checkForUpdate(onUpdateAvailable: (UpdateInfo) -> Unit) {
        val installed = withContext(Dispatchers.IO) {
            PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        }
        val latest = preferences.getLong(KEY_LATEST, 0L)
        val minSupported = preferences.getLong(KEY_MIN_SUPPORTED, 0L)
        val editor = preferences.edit().putLong(KEY_LAST_CHECK, System.currentTimeMillis())
        val info = when {
            installed < minSupported -> {
                editor.putString(KEY_PENDING_MAJOR, PendingUpdate.IMMEDIATE.name)
                UpdateInfo(UpdateType.MAJOR, PendingUpdate.IMMEDIATE)
            }
            installed < latest -> {
                editor.remove(KEY_PENDING_MAJOR)
                UpdateInfo(UpdateType.MINOR, PendingUpdate.FLEXIBLE)
            }
            else -> {
                editor.remove(KEY_PENDING_MAJOR)
                null
            }
        }
        editor.apply()
        info?.let(onUpdateAvailable)
    }

    companion object {
        const val KEY_LAST_CHECK = "last_check_time"
        const val KEY_PENDING_MAJOR = "pending_major_update"
        private const val KEY_LATEST = "latest_version_code"
        private const val KEY_MIN_SUPPORTED = "min_supported_version_code"

        @Volatile
        private var instance: UpdateChecker? = null

        @JvmStatic
        fun getInstance(context: Context): UpdateChecker =
            instance ?: synchronized(this) {
                instance ?: UpdateChecker(context.applicationContext).also { instance = it }
            }
    }
}
