/*
 * AndroidX lifecycle observer that forwards integers from the download service's shared
 * statusSubject to a callback while its owner is started. onStart subscribes and keeps the
 * Disposable, and onStop disposes it.
 */
package app.vibes.stickers;

import androidx.lifecycle.LifecycleOwner;

import com.qualeren.keyboard.framework.vibes.internal.vibes.stickers.StickerPackDownloadService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import io.reactivex.disposables.Disposable;

public final class StickerDownloadObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    public final Function1<Integer, Unit> callback;
    public Disposable subscription;

    public StickerDownloadObserver(Function1<Integer, Unit> actionLambda) {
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
        // Each start creates a new subscription and overwrites the field, so start and stop must
        // alternate for every subscription to be disposed.
        this.subscription = StickerPackDownloadService.statusSubject.subscribe(this.callback::invoke);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Disposable disposable = this.subscription;
        // The field is null before the first onStart; disposing an already disposed RxJava
        // subscription has no effect.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
