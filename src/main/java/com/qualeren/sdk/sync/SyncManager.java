package com.qualeren.sdk.sync;

import com.qualeren.sdk.SyncStatus;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;

/**
 * The sync component's entry point for MochaSdk.start and getSyncStatus: the stored sync states,
 * the status report and the scheduler that the next sync is scheduled on.
 */
public final class SyncManager {
    public final FrameworkPreferences storage;
    public final SyncDataRepository statusUpdater;
    public final SyncScheduler workScheduler;

    public SyncManager(FrameworkPreferences storage, SyncDataRepository statusUpdater, SyncScheduler workScheduler) {
        this.storage = storage;
        this.statusUpdater = statusUpdater;
        this.workScheduler = workScheduler;
    }

    /** The sync state of every data set, as stored now. */
    public SyncStatus currentStatus() {
        return statusUpdater.getSyncStatus();
    }
}
