package consent

import android.content.Context
import android.util.Log
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts the check of the privacy policy and terms pages when the keyboard starts: at most once in
 * [CHECK_INTERVAL_MS] after the last finished check (the time [PolicyUpdateCheck] records), off the
 * main thread in the manager's scope. A changed page reaches [start]'s callback on the main thread.
 */
object PolicyUpdateStarter {
    /** Twelve hours, as the keyboard's app update check waits between checks. */
    const val CHECK_INTERVAL_MS = 43_200_000L

    /** The one manager over the application context, made again once its context is gone. */
    internal fun manager(context: Context, config: ClientConfigHolder): PolicyUpdateManager {
        fun live() = PolicyUpdateManager.instanceRef?.get()?.takeIf { it.contextRef.get() != null }
        live()?.let { return it }
        synchronized(PolicyUpdateManager.frameworkHelper) {
            live()?.let { return it }
            return PolicyUpdateManager(context.applicationContext, config)
                .also { PolicyUpdateManager.instanceRef = WeakReference(it) }
        }
    }

    /**
     * Launches the check when it is due; answers the running job, or null when the check is not due
     * or the SDK (whose client config names the pages) is not started.
     */
    @JvmStatic
    fun start(context: Context, onUpdate: (PolicyUpdate) -> Unit): Job? {
        val repository = ComponentHolder.repository ?: return null
        val config = repository.clientConfigRepositoryProvider.get().clientConfigLoader ?: return null
        val manager = manager(context, config)
        if (System.currentTimeMillis() - manager.prefs.getLong(PREF_LAST_CHECK_TIME, 0L) < CHECK_INTERVAL_MS) {
            return null
        }
        return manager.scope.launch {
            try {
                PolicyUpdateCheck(manager, onUpdate)
            } catch (e: IOException) {
                // Unreachable pages: nothing is stored, the next keyboard start checks again.
                Log.w("PolicyUpdateStarter", "policy pages check failed: $e")
            }
        }
    }
}
