package app.vibes.stickers;

import androidx.lifecycle.LifecycleOwner;

import com.qualeren.keyboard.framework.vibes.internal.vibes.stickers.StickerPackDownloadService;

import com.qualeren.sdk.internal.framework.route.ActionConsumer;

import app.keyboard.press.ActionLambda;

import io.reactivex.disposables.Disposable;

/**
 * Lifecycle observer that listens to the download service's status stream only between start and
 * stop.
 */
public final class StickerDownloadObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    public final ActionLambda callback;
    public Disposable subscription;

    public StickerDownloadObserver(ActionLambda actionLambda) {
        this.callback = actionLambda;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // Each start creates a new subscription, and the callback receives every status event.
        this.subscription = StickerPackDownloadService.statusSubject.subscribe(new ActionConsumer(this.callback, 18));
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Disposable disposable = this.subscription;
        // Null when stop comes before any start.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
