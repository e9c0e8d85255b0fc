package mivilor.adverts

import app.slider.SliderCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.merge

/**
 * Merges the adverts of every source item that accepts the filter
 * and collects them into the slider.
 */
internal class AdvertsLoader(
    private val source: AdvertSource,
    private val filter: AdvertFilter,
    private val callback: ThemeSettings,
) {

    /**
     * Each accepted item fetches into its own channel flow; merge emits results as they arrive,
     * and load returns only after every flow completes.
     */
    suspend fun load() {
        source.items
            .filter { it.accepts(filter) }
            .map { advertItem ->
                channelFlow { advertItem.fetch(this) }
            }
            .toTypedArray()
            .let { merge(*it) }
            .collect { result ->
                SliderCollector.collect(callback, result, filter)
            }
    }
}
