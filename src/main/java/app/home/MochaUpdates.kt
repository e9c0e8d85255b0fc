package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.di3.ItemSources
import com.qualeren.sdk.SyncStatus

/**
 * The SDK's content as the home screen follows it: each sync status the SDK publishes goes to
 * statusListeners, and one whose vibes or keyboard themes differ from the last one's also goes to
 * changeListeners. It follows the SDK from its creation (on the main thread) until [stop].
 */
class MochaUpdates(private val statuses: LiveData<SyncStatus>, private val sources: ItemSources) {
    val changeListeners = mutableListOf<() -> Unit>()
    val statusListeners = mutableListOf<() -> Unit>()
    private var lastItems: List<Any?>? = null

    private val observer = Observer<SyncStatus> { status ->
        val items = listOf(sources.vibesSource.items(status), sources.keyboardThemesSource.items(status))
        val changed = lastItems != null && items != lastItems
        lastItems = items
        statusListeners.toList().forEach { it() }
        if (changed) changeListeners.toList().forEach { it() }
    }

    init {
        statuses.observeForever(observer)
    }

    fun stop() {
        statuses.removeObserver(observer)
    }
}
