/*
 * Holds the wallpaper screen's collaborators and runs wallpaper loading in its own main-thread
 * coroutine scope. The constructor creates the scope and a CompositeDisposable and sets status to
 * None. startRefresh launches fetchWallpapers for this view model inside that scope.
 */
package app.wallpapers;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

import app.core.LaunchKt;
import app.core.SchedulerProvider;

import app.di3.ItemSources;

import app.errorhandling.ErrorPresenter;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import app.network.NetworkObserver;

public final class WallpaperViewModel extends BaseViewModel {

    public final SchedulerProvider schedulers;
    public final NetworkObserver networkObserver;
    public final ErrorPresenter errorPresenter;
    public final ItemSources vibesSyncStatusContent;
    public final CoroutineScope scope;
    public final CompositeDisposable disposables;

    public LoadState status;

    /**
     * Each call launches a new coroutine and returns its Job. Nothing here cancels or waits for an
     * earlier one, so overlapping calls run side by side.
     */
    public final Job startRefresh() {
        kotlin.jvm.functions.Function2 continuation = (s, c) -> LoadWallpapersContinuationKt.fetchWallpapers(this, (kotlin.coroutines.Continuation) c);

        return LaunchKt.launch(3, this.scope, null, continuation);
    }

    public WallpaperViewModel(SchedulerProvider schedulers, NetworkObserver networkObserver, ErrorPresenter errorPresenter, ItemSources vibesSyncStatusContent) {
        // All four dependencies are required; a null one fails before any field is assigned.
        Intrinsics.checkNotNullParameter(schedulers, "schedulers");
        Intrinsics.checkNotNullParameter(networkObserver, "networkObserver");
        Intrinsics.checkNotNullParameter(errorPresenter, "errorPresenter");
        Intrinsics.checkNotNullParameter(vibesSyncStatusContent, "vibesSyncStatusContent");

        this.schedulers = schedulers;
        this.networkObserver = networkObserver;
        this.errorPresenter = errorPresenter;
        this.vibesSyncStatusContent = vibesSyncStatusContent;

        scope = CoroutineScopeKt.MainScope();
        disposables = new CompositeDisposable();
        status = LoadState.None;
    }
}
