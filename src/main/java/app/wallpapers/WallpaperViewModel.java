package app.wallpapers;

import Kc.A_2;
import Kc.D_2;

import app.core.LaunchKt;
import app.core.SchedulerProvider;

import app.di3.ItemSources;

import app.errorhandling.ErrorPresenter;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import network.NetworkObserver;

public final class WallpaperViewModel extends BaseViewModel {

    public final SchedulerProvider schedulers;
    public final NetworkObserver networkObserver;
    public final ErrorPresenter errorPresenter;
    public final ItemSources vibesSyncStatusContent;
    public final Pc.e_2 scope;
    public final CompositeDisposable disposables;

    public WallpapersFragment uiState;
    public FetchStatus status;

    /**
     * Each call launches a new LoadWallpapersContinuation in this model's scope and returns its
     * handle; earlier launches are not cancelled here.
     */
    public final D_2 startRefresh() {
        LoadWallpapersContinuation continuation = new LoadWallpapersContinuation(this, null);

        return LaunchKt.launch(3, this.scope, null, continuation);
    }

    public WallpaperViewModel(SchedulerProvider schedulers, NetworkObserver networkObserver, ErrorPresenter errorPresenter, ItemSources vibesSyncStatusContent) {
        // All four dependencies must be non-null; the checks run before the superclass
        // constructor.
        Intrinsics.checkNotNullParameter(schedulers, "schedulers");
        Intrinsics.checkNotNullParameter(networkObserver, "networkObserver");
        Intrinsics.checkNotNullParameter(errorPresenter, "errorPresenter");
        Intrinsics.checkNotNullParameter(vibesSyncStatusContent, "vibesSyncStatusContent");

        super();
        this.schedulers = schedulers;
        this.networkObserver = networkObserver;
        this.errorPresenter = errorPresenter;
        this.vibesSyncStatusContent = vibesSyncStatusContent;

        // The scope and disposables belong to this instance and are created once per view model.
        scope = A_2.c();
        disposables = new CompositeDisposable();
        // A new model starts in FetchStatus.None.
        status = FetchStatus.None;
    }
}
