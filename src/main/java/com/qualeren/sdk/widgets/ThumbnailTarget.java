package com.qualeren.sdk.widgets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

/** Image target that posts the thumbnail results to the callbacks on the given handler. */
public final class ThumbnailTarget extends CustomTarget<Bitmap> {
    public final Handler handler;
    /** Hard reference to the callbacks, handed back to them on every notification. */
    public final Object callbacks;
    public final WeakReference callbacksRef;

    public ThumbnailTarget(Handler handler, ThumbnailCallbacks callbacks, int width, int height, WeakReference callbacksRef) {
        super(width, height);
        this.handler = handler;
        this.callbacks = callbacks;
        this.callbacksRef = callbacksRef;
    }

    /**
     * Posts the loaded bitmap to the handler, so delivery runs later on the handler's thread
     * rather than inline.
     */
    @Override
    public final void onResourceReady(Bitmap bitmap, Transition transition) {
        handler.post(() -> { ThumbnailCallbacks c = (ThumbnailCallbacks) callbacksRef.get(); if (c != null) c.onThumbnailLoaded(callbacks, bitmap); });
    }

    // Notifies the callbacks that loading failed.
    @Override
    public final void onLoadFailed(Drawable drawable) {
        // In ThumbnailNotifier, event 1 selects onThumbnailFailed and event 0 selects
        // onThumbnailCleared. Swapping them swaps the callbacks.
        ThumbnailNotifier notifier = new ThumbnailNotifier(this, 1);
        handler.post(notifier);
    }

    // Notifies the callbacks that the thumbnail was cleared.
    @Override
    public final void onLoadCleared(Drawable drawable) {
        ThumbnailNotifier notifier = new ThumbnailNotifier(this, 0);
        handler.post(notifier);
    }
}
