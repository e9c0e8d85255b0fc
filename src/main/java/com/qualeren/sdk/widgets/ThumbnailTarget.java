package com.qualeren.sdk.widgets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import dispatch.PostRunnable;

import i3.b_2;

import java.lang.ref.WeakReference;

/** Image target that posts the thumbnail results to the callbacks on the given handler. */
public final class ThumbnailTarget extends b_2 {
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
    public final void d(Object o) {
        Bitmap bitmap = (Bitmap) o;
        PostRunnable runnable = new PostRunnable(23, this, bitmap);
        handler.post(runnable);
    }

    // Notifies the callbacks that loading failed.
    @Override
    public final void g(Drawable drawable) {
        // In ThumbnailNotifier, event 1 selects onThumbnailFailed and event 0 selects
        // onThumbnailCleared. Swapping them swaps the callbacks.
        ThumbnailNotifier notifier = new ThumbnailNotifier(this, 1);
        handler.post(notifier);
    }

    // Notifies the callbacks that the thumbnail was cleared.
    @Override
    public final void j(Drawable drawable) {
        ThumbnailNotifier notifier = new ThumbnailNotifier(this, 0);
        handler.post(notifier);
    }
}
