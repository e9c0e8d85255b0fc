/*
 * Declares five callbacks that deliver an icon with its tint, entry or item lists, a suggestions
 * presenter, and an untyped result.
 */
package keyboard.di;

import android.graphics.drawable.Drawable;

import app.keyboard.suggest.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

public interface PanelCallbacks {
    void onIconChanged(Drawable drawable, int tint);

    void onEntries(ArrayList entries);

    void onItems(List items);

    void onSuggestionsLoaded(SearchPresenter presenter);

    void onResult(Object result);
}
