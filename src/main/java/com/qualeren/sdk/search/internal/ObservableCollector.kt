package com.qualeren.sdk.search.internal

import kotlinx.coroutines.rx2.asFlow

internal class ObservableCollector (private val viewModel: SyncViewModel) {
    /**
     * Suspends while collecting, handing each sync event to the view model until the stream ends
     * or the coroutine is cancelled.
     */
    suspend operator fun invoke() {
        viewModel.eventSource.observe().asFlow()
            .collect(viewModel::handleSyncEvent)
    }
}
