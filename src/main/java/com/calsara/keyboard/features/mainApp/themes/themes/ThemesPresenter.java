package com.calsara.keyboard.features.mainApp.themes.themes;

import app.analytics.Analytics;
import app.errorhandling.ErrorPresenter;
import app.theme2.ThemeRepository;
import app.analytics.ScreenEvent;
import app.core.SchedulerProvider;
import app.tracking.AnalyticsEvent;
import events.AnalyticsEvents;
import app.keyboard.theme.BrowserTabsStore;
import app.keyboard.theme.DownloadableKeyboardTheme;
import app.keyboard.theme.BaseKeyboardTheme;
import app.keyboard.theme.ThemeReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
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
    public final Object themeStore;
    /**
     * Theme rows in insertion order; the ids here decide which loaded themes count as new.
     */
    public final LinkedHashSet items;
    /**
     * Rows handed to the view: headers, placeholders and theme rows.
     */
    public final ArrayList displayItems;
    public final Function0<Unit> selectionListener;

    public ThemesPresenter(BrowserTabsStore browserTabsStore, SchedulerProvider schedulerProvider, Analytics analytics, ThemesObserverHolder themesObserverHolder, ErrorPresenter errorPresenter, Object itemSources) {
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
        this.selectionListener = () -> {
            updateSelectionState();
            return Unit.INSTANCE;
        };
    }

    /**
     * Builds one row per theme. Selection outranks type, so a selected DownloadableKeyboardTheme
     * gets Selected, not NotDownloaded. Every row starts with NoOpAction as its onSelect.
     */
    public static final ArrayList mapToItems(ThemesPresenter themesPresenter, List list) {
        Iterable<BaseKeyboardTheme> iterable = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (BaseKeyboardTheme keyboardTheme : iterable) {
            DownloadState notDownloaded = ((ThemeRepository) themesPresenter.repository).isSelectedTheme(keyboardTheme) ? Selected.INSTANCE : keyboardTheme instanceof DownloadableKeyboardTheme ? NotDownloaded.INSTANCE : Downloaded.INSTANCE;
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
        List list = CollectionsKt.toList(this.items);
        ThemeReference themeRef = ((ThemeRepository) this.repository).getSelectedTheme();
        for (ThemeListItem themeListItem : (List<ThemeListItem>) list) {
            String id = themeListItem.theme.getId();
            DownloadState downloadState = themeListItem.state;
            Selected selected = Selected.INSTANCE;
            boolean wasSelected = Intrinsics.areEqual(downloadState, selected);
            // A row that loses selection becomes Downloaded: only installed themes are selected.
            if (wasSelected && !Intrinsics.areEqual(id, themeRef.themeId)) {
                themeListItem.state = Downloaded.INSTANCE;
                ((Function0) themeListItem.onSelect).invoke();
            } else if (!wasSelected && Intrinsics.areEqual(id, themeRef.themeId)) {
                themeListItem.state = selected;
                ((Function0) themeListItem.onSelect).invoke();
            }
        }
    }

    /**
     * True from opening the picker until it is dismissed; taps on installed themes open no second
     * picker meanwhile.
     */
    public boolean isLoading;

    /**
     * Binds the screen. Download states reach the rows of their themes and a selection made
     * anywhere moves the checkmark. The installed themes show first (under the title), then the
     * themes to download load after them.
     */
    @Override
    public final void initialize(ThemesFragment view) {
        this.fragment = view;
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        this.disposables = compositeDisposable;
        ThemeRepository themeRepository = (ThemeRepository) this.repository;
        themeRepository.setErrorListener(new ThemeDownloadStates(this, compositeDisposable));
        if (!themeRepository.getListeners().contains(this.selectionListener)) {
            themeRepository.getListeners().add(this.selectionListener);
        }
        if (this.initialized) {
            view.setData(this.displayItems);
            return;
        }
        this.initialized = true;
        Single installed = themeRepository.loadThemes();
        compositeDisposable.add(installed.subscribeOn(this.schedulers.ioThread()).observeOn(this.schedulers.mainThread2()).subscribe(themes -> {
            ArrayList rows = mapToItems(this, (List) themes);
            this.items.addAll(rows);
            if (!rows.isEmpty()) {
                this.displayItems.add(new HeaderItem(2131951851));
                this.displayItems.addAll(rows);
                view.setData(this.displayItems);
            }
            // With nothing installed yet, the themes to download come under the title.
            this.loadAction = new ThemesLoadAction(this, compositeDisposable, this.displayItems.size(), view);
            this.loadAction.invoke();
        }, error -> this.errorPresenter.showErrorMessage((Throwable) error)));
    }

    /** Each time the screen shows: the checkmark follows a theme chosen elsewhere (the keyboard's picker). */
    @Override
    public final void start() {
        updateSelectionState();
    }

    /**
     * A tap on a theme: an installed one opens the picker, one to download starts its download (the
     * row shows the progress, then the picker opens). Taps on a downloading theme do nothing.
     */
    @Override
    public final void onThemeClick(ThemeListItem item, int position) {
        if (item.state instanceof Downloading) {
            return;
        }
        AnalyticsEvent event = AnalyticsEvents.eventOf(0, "ui_button_tapped", "name", item.theme.getId());
        event.put("screen_name", ScreenEvent.THEMES.name);
        // The order is 1-based.
        event.putInt("order", position + 1);
        this.analytics.dispatch(event, false);
        CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable == null) {
            return;
        }
        Disposable previousLoad = this.loadDisposable;
        if (previousLoad != null) {
            compositeDisposable.remove(previousLoad);
        }
        // A download shown on another row no longer counts: that row can be tapped again.
        ThemeListItem previous = this.pickerItem;
        if (previous != null) {
            previous.state = NotDownloaded.INSTANCE;
            ((Function0) previous.onSelect).invoke();
            this.pickerItem = null;
        }
        BaseKeyboardTheme theme = item.theme;
        if (!(theme instanceof DownloadableKeyboardTheme)) {
            showPicker(item);
            return;
        }
        this.pickerItem = item;
        item.state = new Downloading(0f);
        ((Function0) item.onSelect).invoke();
        DownloadableKeyboardTheme downloadable = (DownloadableKeyboardTheme) theme;
        // The download runs to its end even when the screen goes (the repository installs the theme);
        // its states reach the rows through the repository's listener.
        ((ThemeRepository) this.repository).observeThemeDownload(downloadable, downloadable.checksum).subscribe(state -> {
        }, error -> {
            if (this.pickerItem == item) {
                this.pickerItem = null;
            }
            item.state = Failed.INSTANCE;
            ((Function0) item.onSelect).invoke();
            this.errorPresenter.showErrorMessage((Throwable) error);
        });
    }

    /** Opens the picker for the row's theme, unless a picker is open or the screen is not shown. */
    public final void showPicker(ThemeListItem item) {
        ThemesFragment view = this.fragment;
        if (!this.isLoading && view != null && view.isVisible()) {
            this.isLoading = true;
            view.showPicker(item);
        }
    }

    @Override
    public final void onThemePickerDismissed() {
        this.isLoading = false;
    }

    /** Unbinds the screen; a recreated view loads its rows afresh. */
    @Override
    public final void destroy() {
        CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        this.disposables = null;
        this.loadDisposable = null;
        this.loadAction = null;
        this.pickerItem = null;
        this.fragment = null;
        this.isLoading = false;
        this.initialized = false;
        this.items.clear();
        this.displayItems.clear();
        ThemeRepository themeRepository = (ThemeRepository) this.repository;
        if (themeRepository.getErrorListener() instanceof ThemeDownloadStates && ((ThemeDownloadStates) themeRepository.getErrorListener()).presenter == this) {
            themeRepository.setErrorListener(null);
        }
        themeRepository.getListeners().remove(this.selectionListener);
    }
}
