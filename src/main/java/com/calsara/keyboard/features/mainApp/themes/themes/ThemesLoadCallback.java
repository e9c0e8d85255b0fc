/*
 * Handles the outcome of a downloadable-themes refresh in one of two modes, fixed by which
 * constructor was used. On success it drops themes whose ids the presenter already holds, turns
 * the rest into rows, and appends them to the item set and the display list. It then registers the
 * download-state listener again and pushes the list to the view. On failure it appends
 * placeholders and shows an error.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

import app.theme2.ThemeRepository;
import app.keyboard.theme.BaseKeyboardTheme;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThemesLoadCallback extends Lambda implements Function1 {
    // 0 handles loaded themes, 1 handles a loading error
    public final int kind;
    public final ThemesPresenter presenter;
    /**
     * Size of the display list when loading began; 0 means nothing is shown yet, so a header must
     * come first.
     */
    public final int showPlaceholders;
    public final ThemesView view;

    public ThemesLoadCallback(ThemesPresenter themesPresenter, int showPlaceholders, ThemesView themesView) {
        super(1);
        this.kind = 0;
        this.presenter = themesPresenter;
        this.showPlaceholders = showPlaceholders;
        this.view = themesView;
    }

    public ThemesLoadCallback(ThemesPresenter themesPresenter, ThemesView themesView, int showPlaceholders) {
        super(1);
        this.kind = 1;
        this.presenter = themesPresenter;
        this.view = themesView;
        this.showPlaceholders = showPlaceholders;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                List themes = (List) obj;
                // An empty result changes nothing, and the view keeps what it already shows.
                if (!themes.isEmpty()) {
                    ThemesPresenter themesPresenter = this.presenter;
                    Iterable items = themesPresenter.items;
                    ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                    for (ThemeListItem item : (Iterable<ThemeListItem>) items) {
                        ids.add(item.theme.getId());
                    }
                    // Ids of the rows already held, so a theme that is both installed and
                    // downloadable shows only once.
                    Set knownIds = CollectionsKt.toSet(ids);
                    Iterable iterable = (Iterable) themes;
                    ArrayList newThemes = new ArrayList<>();
                    for (Object element : iterable) {
                        if (!knownIds.contains(((BaseKeyboardTheme) element).getId())) {
                            newThemes.add(element);
                        }
                    }
                    ArrayList newItems = ThemesPresenter.mapToItems(themesPresenter, newThemes);
                    // If every fetched theme was already known, nothing is added or pushed to the
                    // view.
                    if (!newItems.isEmpty()) {
                        themesPresenter.items.addAll(newItems);
                        CompositeDisposable disposables = themesPresenter.disposables;
                        if (disposables != null) {
                            // Registered only while the presenter has live disposables, which is
                            // between initialize and destroy.
                            ThemeDownloadStates errorCallback = new ThemeDownloadStates(themesPresenter, disposables);
                            ((ThemeRepository) themesPresenter.repository).setErrorListener(errorCallback);
                        }
                        ArrayList displayItems = themesPresenter.displayItems;
                        // With 0 nothing is shown, so the title header is added first; otherwise
                        // earlier rows already sit under one.
                        if (this.showPlaceholders == 0) {
                            // header title string resource
                            displayItems.add(new HeaderItem(2131951851));
                        }
                        displayItems.addAll(newItems);
                        this.view.setData(displayItems);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Throwable throwable = (Throwable) obj;
                ArrayList displayItems = this.presenter.displayItems;
                int shown = this.showPlaceholders;
                if (shown == 0) {
                    displayItems.add(new HeaderItem(2131951851));
                }
                // Placeholders fill up to six slots less those already shown. With 0 shown, 6 are
                // added; with a header and 2 rows (3 shown), 3 are added; with 6 or more shown,
                // none.
                int placeholderCount = 6 - shown;
                for (int index = 0; index < placeholderCount; index++) {
                    displayItems.add(new ThemePlaceholder());
                }
                ThemesView themesView = this.view;
                themesView.setData(displayItems);
                themesView.showDownloadableThemesFailedError();
                return Unit.INSTANCE;
            }
        }
    }
}
