/*
 * Passes each download state the repository reports to the matching theme row in the presenter's
 * displayItems, then redraws that row through its onSelect. presenter.pickerItem works as a lock
 * that allows one download at a time. A Downloading state claims it for its row, failure and
 * success release it, and states for other themes are dropped while it is held. On success the
 * installed theme is loaded on the io scheduler, then set on the row and shown in the picker on
 * the main thread. Only the latest such load stays in the shared CompositeDisposable.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

import app.core.SchedulerProvider;
import app.keyboard.theme.ThemeReference;
import app.theme2.DownloadFailure;
import app.theme2.DownloadState;
import app.theme2.DownloadSuccess;
import app.theme2.ThemeRepository;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The themes grid's listener of the repository's download states (the grid's piece of the merged
 * ErrorCallback/KeyboardActionLambda): progress, failure and success go to the row of the theme.
 * While one theme downloads, states of other themes are dropped. On success the row becomes an
 * installed theme and the picker opens for it.
 */
public final class ThemeDownloadStates extends Lambda<Unit> implements Function1<DownloadState, Unit> {
    public final ThemesPresenter presenter;
    public final CompositeDisposable disposables;

    public ThemeDownloadStates(ThemesPresenter presenter, CompositeDisposable disposables) {
        super(1);
        this.presenter = presenter;
        this.disposables = disposables;
    }

    @Override
    public Unit invoke(DownloadState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        ThemesPresenter presenter = this.presenter;
        // Takes the first ThemeListItem whose theme id equals the state's id and skips headers and
        // placeholders, so a state for a theme not in the list changes nothing.
        ThemeListItem row = null;
        for (Object item : presenter.displayItems) {
            if (item instanceof ThemeListItem && Intrinsics.areEqual(((ThemeListItem) item).theme.getId(), state.getId())) {
                row = (ThemeListItem) item;
                break;
            }
        }
        if (row == null) {
            return Unit.INSTANCE;
        }
        // For example, while theme A is downloading, a Downloading state for theme B returns here
        // and B's row keeps its old state.
        ThemeListItem downloading = presenter.pickerItem;
        if (downloading != null && !Intrinsics.areEqual(downloading.theme.getId(), row.theme.getId())) {
            return Unit.INSTANCE;
        }
        // Each progress update replaces the row's state and redraws it, so the row shows the
        // latest progress reported.
        if (state instanceof app.theme2.Downloading) {
            presenter.pickerItem = row;
            row.state = new Downloading(((app.theme2.Downloading) state).progress);
            ((Function0) row.onSelect).invoke();
        } else if (state instanceof DownloadFailure) {
            presenter.pickerItem = null;
            // The error message needs an attached fragment, but the row turns Failed either way
            // and the lock is released.
            if (presenter.fragment != null) {
                presenter.errorPresenter.showErrorMessage(((DownloadFailure) state).error);
            }
            row.state = Failed.INSTANCE;
            ((Function0) row.onSelect).invoke();
        } else if (state instanceof DownloadSuccess) {
            presenter.pickerItem = null;
            row.state = Downloaded.INSTANCE;
            ((Function0) row.onSelect).invoke();
            // The row now stands for the installed theme; the picker shows it.
            ThemeRepository repository = (ThemeRepository) presenter.repository;
            SchedulerProvider schedulers = presenter.schedulers;
            String id = state.getId();
            final ThemeListItem installedRow = row;
            // If the repository has no installed theme, the IllegalStateException goes to
            // showErrorMessage and the picker does not open.
            Disposable load = Single.fromCallable(() -> {
                        ThemeReference installed = repository.loadInstalledTheme(id);
                        if (installed == null) {
                            throw new IllegalStateException("Theme " + id + " is not installed");
                        }
                        return installed;
                    })
                    .subscribeOn(schedulers.ioThread())
                    .observeOn(schedulers.mainThread2())
                    .subscribe(installed -> {
                        installedRow.theme = installed;
                        presenter.showPicker(installedRow);
                    }, presenter.errorPresenter::showErrorMessage);
            // CompositeDisposable.remove also disposes the earlier load, so a slower earlier load
            // can never open the picker after a newer one.
            Disposable previous = presenter.loadDisposable;
            if (previous != null) {
                disposables.remove(previous);
            }
            presenter.loadDisposable = load;
            disposables.add(load);
        }
        return Unit.INSTANCE;
    }
}
