package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.di.ComponentHolder;
import com.qualeren.sdk.sync.di.SyncComponent;

/**
 * Starts the next data sync from MochaSdk.start: the sync controller of the sync component is
 * created (it watches the refresh and diff work and chains them), then the scheduler is asked for
 * a sync with the scheduling mask start passes (SyncScheduler.scheduleSyncWithDefaults).
 */
public final class SyncWork {
    private SyncWork() {
    }

    public static void enqueue(SyncScheduler workScheduler, int mask) {
        SyncComponent component = ComponentHolder.sync;
        if (component != null) {
            component.syncController.get();
        }
        SyncScheduler.scheduleSyncWithDefaults(workScheduler, mask);
    }
}
