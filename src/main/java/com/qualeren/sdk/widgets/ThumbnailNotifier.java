/*
 * Runnable that ThumbnailTarget posts to its handler to report a cleared load (event 0) or a
 * failed load (any other event). It reads the callbacks through the target's weak reference at run
 * time and does nothing if they were already collected. Otherwise it passes the target's hard
 * callbacks reference as the argument.
 */
package com.qualeren.sdk.widgets;

public final class ThumbnailNotifier implements Runnable {
    public final int event;
    public final ThumbnailTarget target;

    public ThumbnailNotifier(ThumbnailTarget target, int event) {
        this.event = event;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (event) {
            case 0:
                {
                    ThumbnailTarget owner = target;
                    ThumbnailCallbacks callbacks = (ThumbnailCallbacks) owner.callbacksRef.get();
                    if (callbacks != null) {
                        callbacks.onThumbnailCleared(owner.callbacks);
                    }
                    return;
                }
            default:
                {
                    ThumbnailTarget owner = target;
                    ThumbnailCallbacks callbacks = (ThumbnailCallbacks) owner.callbacksRef.get();
                    if (callbacks != null) {
                        callbacks.onThumbnailFailed(owner.callbacks);
                    }
                    return;
                }
        }
    }
}
