/*
 * Emits the stored recent searches to the collector once.
 */
package com.qualeren.sdk.search.internal.vm

import kotlinx.coroutines.flow.FlowCollector

private suspend fun SearchViewModel.collectRecents(collector: FlowCollector<List<String>>) {
    collector.emit(recentSearchStorage.loadRecents())
}
