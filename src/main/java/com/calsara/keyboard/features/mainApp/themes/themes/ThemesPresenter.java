package com.calsara.keyboard.features.mainApp.themes.themes;

import analytics.Analytics;
import app.search.WorkDispatcher;
import app.errorhandling.ErrorPresenter;
import app.theme2.ThemeRepository;
import app.core.SchedulerProvider;
import app.di3.ItemSources;
import app.keyboard.theme.BrowserTabsStore;
import app.keyboard.theme.DownloadableKeyboardTheme;
import theme.KeyboardTheme;
import app.keyboard.theme.ThemeReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ThemesPresenter implements ThemesPresenterApi {
    public boolean initialized;
    public ThemesFragment fragment;
    public CompositeDisposable disposables;
    public ThemeListItem pickerItem;
    public Disposable loadDisposable;
    public ThemesLoadAction loadAction;
    public final BrowserTabsStore repository;
    public final SchedulerProvider schedulers;
    public final Analytics analytics;
    public final ThemesObserverHolder themesObserver;
    public final ErrorPresenter errorPresenter;
    public final ItemSources themeStore;
    /**
     * Theme rows in insertion order; the ids here decide which loaded themes count as new.
     */
    public final LinkedHashSet items;
    /**
     * Rows handed to the view: headers, placeholders and theme rows.
     */
    public final ArrayList displayItems;
    public final WorkDispatcher selectionListener;

    public ThemesPresenter(BrowserTabsStore browserTabsStore, SchedulerProvider schedulerProvider, Analytics analytics, ThemesObserverHolder themesObserverHolder, ErrorPresenter errorPresenter, ItemSources itemSources) {
        // Only these two arguments are null-checked.
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulers");
        Intrinsics.checkNotNullParameter(themesObserverHolder, "themesObserver");
        this.repository = browserTabsStore;
        this.schedulers = schedulerProvider;
        this.analytics = analytics;
        this.themesObserver = themesObserverHolder;
        this.errorPresenter = errorPresenter;
        this.themeStore = itemSources;
        this.items = new LinkedHashSet();
        this.displayItems = new ArrayList();
        this.selectionListener = new WorkDispatcher(this, 24);
    }

    /**
     * Builds one row per theme. Selection outranks type, so a selected DownloadableKeyboardTheme
     * gets Selected, not EditorHolder. Every row starts with NoOpAction as its onSelect.
     */
    public static final ArrayList mapToItems(ThemesPresenter themesPresenter, List list) {
        Iterable<KeyboardTheme> iterable = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (KeyboardTheme keyboardTheme : iterable) {
            DownloadState notDownloaded = ((ThemeRepository) themesPresenter.repository).isSelectedTheme(keyboardTheme) ? Selected.INSTANCE : keyboardTheme instanceof DownloadableKeyboardTheme ? EditorHolder.INSTANCE : NotDownloaded.INSTANCE;
            ThemeListItem themeListItem = new ThemeListItem();
            themeListItem.theme = keyboardTheme;
            themeListItem.onSelect = NoOpAction.INSTANCE;
            themeListItem.state = notDownloaded;
            notDownloaded.equals(Selected.INSTANCE);
            arrayList.add(themeListItem);
        }
        return arrayList;
    }

    /**
     * Moves Selected to the repository's current theme. Only rows whose selection changes are
     * updated and have onSelect invoked.
     */
    public final void updateSelectionState() {
        List list = Za.o_2.Z0(this.items);
        ThemeReference themeRef = ((ThemeRepository) this.repository).getSelectedTheme();
        for (ThemeListItem themeListItem : (List<ThemeListItem>) list) {
            String id = themeListItem.theme.getId();
            DownloadState downloadState = themeListItem.state;
            Selected selected = Selected.INSTANCE;
            boolean wasSelected = Intrinsics.areEqual(downloadState, selected);
            // A row that loses selection becomes NotDownloaded, whatever state it had before.
            if (wasSelected && !Intrinsics.areEqual(id, themeRef.themeId)) {
                themeListItem.state = NotDownloaded.INSTANCE;
                ((Function0) themeListItem.onSelect).invoke();
            } else if (!wasSelected && Intrinsics.areEqual(id, themeRef.themeId)) {
                themeListItem.state = selected;
                ((Function0) themeListItem.onSelect).invoke();
            }
        }
    }
}
