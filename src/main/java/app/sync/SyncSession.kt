package app.sync

import android.content.Context
import android.content.SharedPreferences
import app.core.LogFacade
import app.keyboard.core.ButtonBase
import app.keyboard.core.ImeLifecycleListener
import app.keyboard.core.LifecycleOwner
import app.social.filters.InfoItemsLoader
import com.qualeren.sdk.internal.framework.database.ModelDependencyProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The social hub button's unseen content: each time the keyboard starts, the feed's items (their
 * links) are loaded (the cache within its max-age) and the button's notification count is the
 * number of them not yet viewed. Viewing (the button's action) saves the links shown under
 * [prefsKey] and clears the count.
 */
class SyncSession(
    context: Context,
    @Suppress("UNUSED_PARAMETER") lifecycleOwner: LifecycleOwner,
    @JvmField val view: ButtonBase,
    @JvmField val prefsKey: String,
    private val repository: ModelDependencyProvider,
) {
    @JvmField val preferences: SharedPreferences = context.getSharedPreferences("mocha_social_hub_prefs", 0)

    /** The links of the items last loaded. */
    @JvmField var filterTypes: Set<String> = emptySet()

    private val scope = MainScope()

    fun trackEvent(event: String) = LogFacade.logger.debug("$prefsKey: $event")

    @JvmField val lifecycleCallback: ImeLifecycleListener = object : ImeLifecycleListener {
        override fun onStart() {
            scope.launch {
                filterTypes = InfoItemsLoader(repository).load().map { it.url }.toSet()
                val viewed = preferences.getStringSet(prefsKey, emptySet()).orEmpty()
                view.notificationCount = filterTypes.count { it !in viewed }
                trackEvent("unseen ${view.notificationCount}")
                view.notifyChanged()
            }
        }

        override fun onResume() {}
        override fun onDestroy() {}
        override fun onStop() {}
        override fun onBackPressed() {}
        override fun updateViewLayout() {}
        override fun onPause2() {}
    }
}
