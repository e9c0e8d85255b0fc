/*
 * Zero-argument action that fetches the downloadable themes and passes the result to the
 * presenter's lists. invoke asks the repository to refresh, runs that on the IO scheduler and
 * delivers on the main thread. It then subscribes one ThemesLoadCallback for the list and another
 * for an error. The subscription joins the shared CompositeDisposable, so disposing that cancels a
 * pending load.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

import app.theme2.ThemeRepository;
import app.core.SchedulerProvider;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemesLoadAction extends Lambda implements Function0 {
    public final CompositeDisposable disposables;
    public final ThemesPresenter presenter;
    /**
     * Number of display items at the moment the action was built; the callbacks use it to decide
     * on a header and on how many placeholders to add.
     */
    public final int showPlaceholders;
    public final ThemesView view;

    public ThemesLoadAction(ThemesPresenter themesPresenter, CompositeDisposable compositeDisposable, int showPlaceholders, ThemesFragment themesFragment) {
        super(0);
        this.presenter = themesPresenter;
        this.disposables = compositeDisposable;
        this.showPlaceholders = showPlaceholders;
        this.view = themesFragment;
    }

    @Override
    public final Object invoke() {
        ThemesPresenter themesPresenter = this.presenter;
        Single single = ((ThemeRepository) themesPresenter.repository).refreshThemes();
        SchedulerProvider schedulers = themesPresenter.schedulers;
        Single scheduled = single.observeOn(schedulers.mainThread()).subscribeOn(schedulers.ioThread());
        int showPlaceholders = this.showPlaceholders;
        ThemesView themesView = this.view;
        ThemesLoadCallback onSuccess = new ThemesLoadCallback(themesPresenter, showPlaceholders, themesView);
        Consumer successConsumer = onSuccess::invoke;
        // The two callback constructors differ only in argument order, and that order selects the
        // kind.
        ThemesLoadCallback onError = new ThemesLoadCallback(themesPresenter, themesView, showPlaceholders);
        Disposable subscribe = scheduled.subscribe(successConsumer, (Consumer<Throwable>) onError::invoke);
        this.disposables.add(subscribe);
        return Unit.INSTANCE;
    }
}
