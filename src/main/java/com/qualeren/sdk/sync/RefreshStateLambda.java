package com.qualeren.sdk.sync;

/**
 * Posts the current sync status (each data set's sync time, row count and whether it is up to
 * date) to the repository's live data; run off the main thread when a data set's sync state
 * changes.
 */
public final class RefreshStateLambda implements Runnable {
    public final SyncDataRepository repository;

    public RefreshStateLambda(SyncDataRepository repository, Object continuation) {
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.syncStatusLiveData.postValue(repository.getSyncStatus());
    }
}
