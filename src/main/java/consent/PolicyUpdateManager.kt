package consent

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder
import com.qualeren.sdk.internal.framework.data.FrameworkHelper
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Detects privacy policy and terms of service updates by comparing
 * ETag headers from the remote policy URLs.
 *
 * The manager stores the context weakly to prevent memory leaks.
 *
 * @property contextRef Weak reference to the application context
 * @property config SDK configuration containing client-specific settings
 * @property prefs SharedPreferences for storing policy check metadata
 * @property scope Coroutine scope for background operations
 */
internal class PolicyUpdateManager(
    context: Context,
    val config: ClientConfigHolder,
) {
    /**
     * PolicyUpdateCheck reports updates on this main-thread dispatcher.
     */
    val dispatcher: MainCoroutineDispatcher = Dispatchers.Main
    /**
     * Weak reference to prevent memory leaks.
     */
    val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * SharedPreferences instance for persisting policy check metadata.
     * Stores ETag values and last check timestamps.
     */
    internal val prefs: SharedPreferences = context.getSharedPreferences(
        PREFS_NAME,
        Context.MODE_PRIVATE,
    )

    /**
     * Coroutine scope for background operations.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Checks if the ETag of the given URL has changed compared to
     * the stored value.
     *
     * Makes an HTTP HEAD request to the policy URL and compares the
     * ETag header with the previously stored value. This allows
     * detecting when the server content has been updated without
     * downloading the full content.
     *
     * @param url The URL to check for ETag changes
     * @param etagKey The SharedPreferences key to store/retrieve
     *                the ETag for this URL
     * @return True if the ETag has changed, false otherwise
     */
    fun hasEtagChanged(url: String, etagKey: String): Boolean {
        // Blocking network I/O. getHeaderField connects lazily, so request properties set below
        // still apply.
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "HEAD"
        // Values are in milliseconds: connect and read may each wait up to ten seconds.
        connection.connectTimeout = 10000
        connection.readTimeout = 10000

        // Get previously stored ETag
        val storedEtag = prefs.getString(etagKey, null)
        if (storedEtag != null) {
            // A server honoring If-None-Match may answer 304 when the ETag still matches.
            connection.setRequestProperty("If-None-Match", storedEtag)
        }

        // Get current ETag from server
        val currentEtag = try {
            connection.getHeaderField("ETag")
        } finally {
            connection.disconnect()
        }

        val result = if (currentEtag == null) {
            // No ETag header, assume no change
            EtagCheckResult(
                etag = null,
                hasChanged = false,
            )
        } else {
            val storedEtag = prefs.getString(etagKey, null)
            // The first check only records the ETag, so a first run reports no update.
            if (storedEtag == null) {
                // First time check - store the ETag but don't report as changed
                EtagCheckResult(
                    etag = currentEtag,
                    hasChanged = false,
                )
            } else if (!currentEtag.equals(storedEtag)) {
                // ETag changed - new value should be stored
                EtagCheckResult(
                    etag = currentEtag,
                    hasChanged = true,
                )
            } else {
                // Matching ETag: nothing new to store.
                EtagCheckResult(
                    etag = null,
                    hasChanged = false,
                )
            }
        }

        // Only new or changed ETags are written; a missing ETag header leaves the stored value
        // untouched.
        if (result.etag != null) {
            prefs.edit { putString(etagKey, result.etag) }
        }

        // Connection errors or a malformed URL throw to the caller, and no ETag is stored then.
        return result.hasChanged
    }

    companion object {
        @JvmField
        val frameworkHelper = FrameworkHelper(24)

        /**
         * Singleton instance reference for the policy update manager.
         * Uses WeakReference to prevent memory leaks and @Volatile for thread safety.
         */
        @Volatile
        var instanceRef: WeakReference<PolicyUpdateManager>? = null
            internal set
    }
}

const val PREFS_NAME = "policy_update_manager_prefs"
internal const val PREF_PRIVACY_POLICY_ETAG = "privacy_policy_etag"
internal const val PREF_TERMS_ETAG = "terms_of_service_etag"
internal const val PREF_LAST_CHECK_TIME = "last_check_time"
