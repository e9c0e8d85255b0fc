/*
 * Sets the holder's value to null at the view lifecycle's ON_DESTROY, so later getValue calls
 * throw rather than return an object bound to the dead view.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class ClearOnDestroyObserver implements LifecycleObserver {
    public final AutoClearedValue holder;

    public ClearOnDestroyObserver(AutoClearedValue holder) {
        this.holder = holder;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.holder.value = null;
    }
}
