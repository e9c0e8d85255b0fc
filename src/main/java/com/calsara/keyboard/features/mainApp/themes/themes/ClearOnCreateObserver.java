/*
 * At the fragment's ON_CREATE, starts watching the fragment's view-lifecycle-owner LiveData and
 * attaches a ClearOnDestroyObserver for the same holder to each new view lifecycle.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

public final class ClearOnCreateObserver implements LifecycleObserver {
    public final AutoClearedValue holder;

    public ClearOnCreateObserver(AutoClearedValue holder) {
        this.holder = holder;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        AutoClearedValue autoClearedValue = this.holder;
        LiveData viewLifecycleOwnerLiveData = autoClearedValue.fragment.getViewLifecycleOwnerLiveData();
        // The observation is owned by the fragment, not by a view, so it keeps running across view
        // recreations; a null owner means there is no view and is skipped.
        viewLifecycleOwnerLiveData.observe(autoClearedValue.fragment, owner -> {
            // Each new view lifecycle clears the value when that view is destroyed.
            if (owner != null) {
                ((androidx.lifecycle.LifecycleOwner) owner).getLifecycle().addObserver(new ClearOnDestroyObserver(autoClearedValue));
            }
        });
    }
}
