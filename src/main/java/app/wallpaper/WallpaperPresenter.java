/*
 * Sets a named wallpaper on the home screen, the lock screen or both. Each dialog handler calls
 * applyWallpaper with the matching WallpaperManager flags. applyWallpaper runs the set task on the
 * IO scheduler, delivers results on the main thread, and drives the dialog's loading, success and
 * error states through StateLambda and DialogAction. compositeDisposable, view and pendingName are
 * public fields assigned outside this class. compositeDisposable must be set before applyWallpaper
 * runs.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;

import app.core.SchedulerProvider;

import app.errorhandling.ErrorPresenter;


import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;


import kotlin.jvm.internal.Intrinsics;

public final class WallpaperPresenter {
    public CompositeDisposable compositeDisposable;
    public final ErrorPresenter errorHandler;
    public String pendingName;
    public final SchedulerProvider schedulers;
    public WallpaperSetDialogFragment view;
    public final WallpaperManager wallpaperManager;
    public boolean busy;

    public WallpaperPresenter(Context context, SchedulerProvider schedulerProvider, ErrorPresenter errorPresenter) {
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulers");
        this.schedulers = schedulerProvider;
        this.errorHandler = errorPresenter;
        this.wallpaperManager = WallpaperManager.getInstance(context);
    }

    public final void applyWallpaper(WallpaperDrawable btsDrawable) {
        this.busy = true;
        // doOnSubscribe shows the loading state before the task starts. subscribeOn keeps the
        // wallpaper write off the main thread, and observeOn brings completion and errors back to
        // it for the UI updates.
        Completable completableDoOnSubscribe = Completable.create(new SetWallpaperTask(this, btsDrawable)).subscribeOn(this.schedulers.ioThread()).observeOn(this.schedulers.mainThread()).doOnSubscribe(new StateLambda(this, 0)::invoke);
        // Success runs DialogAction kind 1, and failure runs StateLambda kind 1.
        Disposable disposableSubscribe = completableDoOnSubscribe.subscribe(new DialogAction(this, 1), new StateLambda(this, 1)::invoke);
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            // Tracking the subscription lets whoever clears the container cancel an in-flight
            // wallpaper set.
            compositeDisposable.add(disposableSubscribe);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
            throw null;
        }
    }

    /** The dialog's options: the wallpaper on the home screen, the lock screen or both. */
    public final void onHomeScreenSetClicked() {
        // Each handler builds its request from pendingName as it stands when the handler is
        // called.
        applyWallpaper(new WallpaperDrawable(this.pendingName, WallpaperManager.FLAG_SYSTEM));
    }

    public final void onLockScreenSetClicked() {
        applyWallpaper(new WallpaperDrawable(this.pendingName, WallpaperManager.FLAG_LOCK));
    }

    public final void onBothScreensSetClicked() {
        // FLAG_SYSTEM 1 ORed with FLAG_LOCK 2 gives 3, which sets the same image on both screens
        // in one call.
        applyWallpaper(new WallpaperDrawable(this.pendingName, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK));
    }
}
