package app.wallpapers

import androidx.lifecycle.Observer
import app.di3.ItemSources
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.SyncStatus

/** Listeners of the SDK's published sync status (its live data), added and removed by function. */
object SyncObservers {
    private val observers = HashMap<(SyncStatus) -> Unit, Observer<SyncStatus>>()

    fun addObserver(listener: (SyncStatus) -> Unit) {
        if (observers.containsKey(listener)) return
        val observer = Observer<SyncStatus> { listener(it) }
        observers[listener] = observer
        MochaSdk.syncStatusLiveData().observeForever(observer)
    }

    fun removeObserver(listener: (SyncStatus) -> Unit) {
        observers.remove(listener)?.let { MochaSdk.syncStatusLiveData().removeObserver(it) }
    }
}

/** The sync status listeners of the content these sources select from. */
val ItemSources.observers: SyncObservers get() = SyncObservers
