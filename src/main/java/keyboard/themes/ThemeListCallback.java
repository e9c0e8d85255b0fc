/*
 * A Kotlin function object that applies a theme list result to the picker panel. Kind 0 shows the
 * loaded themes and registers a TaskDispatcher on the sync status for the presenter. Kind 1 shows
 * a load error and takes the panel down. Kind 2 and above rebuild the list, showing one
 * placeholder per theme while offline. The panel and the presenter are fixed at construction.
 */
package keyboard.themes;

import app.collections.ListUtils;
import app.errorhandling.ErrorPresenter;
import app.keyboard.core.KeyboardLifecycle;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.press.TaskDispatcher;
import app.network.NetworkObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import keyboard.themebutton.ThemePlaceholder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThemeListCallback extends Lambda implements Function1 {
   public final ThemePickerPanel presenter;
    public final int kind;
    public final ThemesPresenter view;

    /**
     * The two-argument form always gives kind 0.
     */
    public ThemeListCallback(ThemePickerPanel presenter, ThemesPresenter view) {
        super(1);
        this.presenter = presenter;
        this.view = view;
        this.kind=0;
    }

    /**
     * Arguments are stored crosswise: the ThemesPresenter goes into view and the panel into
     * presenter. This keeps the fields typed the same for every kind.
     */
    public ThemeListCallback(ThemesPresenter presenter, ThemePickerPanel view,int kind) {
        super(1);
        this.presenter = view;
        this.view = presenter;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object o) {
        switch (kind) {
            case 0: {
                List themes = (List) o;
                Intrinsics.checkNotNull(themes);
                this.presenter.setThemes(themes);
                ThemesPresenter themesPresenter = view;
                ThemePickerPanel panel = themesPresenter.view;
                if (panel != null) {
                    // The observer is stored so onHide can remove it. It is dispatched once right
                    // away instead of waiting for the first status change.
                    TaskDispatcher themeObserver = new TaskDispatcher(7, themesPresenter, panel);
                    themesPresenter.syncStatusContext.status.addObserver(themeObserver);
                    themesPresenter.themeObserver = themeObserver;
                    themeObserver.dispatch();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Throwable th = (Throwable) o;
                ErrorPresenter simpleErrorPresenter = view.simpleErrorPresenter;
                Intrinsics.checkNotNull(th);
                simpleErrorPresenter.showErrorMessage(th);
                ThemePickerPanel themePickerPanel = this.presenter;
                KeyboardViewManager viewManager = (KeyboardViewManager) themePickerPanel.viewsHandler;
                // This is the same teardown as the panel branch of ThemesPresenter.onHide, but the
                // presenter itself stays registered as a lifecycle observer.
                viewManager.hideViews();
                viewManager.clearViews();
                ((KeyboardLifecycle) themePickerPanel.lifecycleOwner).removeObserver(themePickerPanel.lifecycleObserver);
                return Unit.INSTANCE;
            }
            default: {
                List themes2 = (List) o;
                ThemesPresenter themesPresenter2 = this.view;
                NetworkObserver networkObserver = themesPresenter2.networkObserver;
                EditorHolder editorHolder = themesPresenter2.model;
                boolean connected = networkObserver.isConnected();

                ThemePickerPanel themePickerPanel2 = presenter;
                // Offline with a non-empty list, only the list's size matters. For example, 3
                // themes give placeholderCount 3 and the model's built items followed by 3
                // placeholders.
                if (!connected) {
                    Intrinsics.checkNotNull(themes2);
                    if (!((Collection) themes2).isEmpty()) {
                        // one placeholder per theme that was loaded
                        editorHolder.placeholderCount = themes2.size();
                        ArrayList items = ListUtils.toArrayList(editorHolder.buildItems());
                        int count = editorHolder.placeholderCount;
                        for (int i = 0; i < count; i++) {
                            items.add(new ThemePlaceholder());
                        }
                        themePickerPanel2.setThemes(items);
                        return Unit.INSTANCE;
                    }
                }
                // Reached when online, or when offline with an empty list.
                Intrinsics.checkNotNull(themes2);
                if (!((Collection) themes2).isEmpty()) {
                    // For example, 3 themes become ThemeViews through buildThemeItems and are
                    // joined with the model's built items by ListUtils.plus. placeholderCount is
                    // left as it was.
                    ArrayList items = editorHolder.buildItems();
                    themePickerPanel2.setThemes(ListUtils.plus(ThemesPresenter.buildThemeItems(themesPresenter2, themes2), items));
                } else if (editorHolder.placeholderCount > 0) {
                    // An empty list redraws only when placeholders were showing. With
                    // placeholderCount 0, an empty list leaves the panel unchanged.
                    editorHolder.placeholderCount = 0;
                    themePickerPanel2.setThemes(editorHolder.buildItems());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
