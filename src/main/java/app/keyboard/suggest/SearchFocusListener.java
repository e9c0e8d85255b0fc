// The search field's focus listener: the search-panel case of app/chat2/FocusChangeListener (which stays out with its chat and Material cases).
package app.keyboard.suggest;

import android.view.View;

import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.KeyboardViewManager;
import com.qualeren.keyboard.framework.MochaIME;

import kotlin.Unit;

/**
 * Focus on the search field sends the keyboard's typing into it and searches for the text already
 * there; losing focus gives the typing back to the app's field and shows the panel's list again.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchPresenter presenter;

    public SearchFocusListener(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        SearchPresenter searchPresenter = this.presenter;
        InputConnectionEditor editor = (InputConnectionEditor) searchPresenter.editor;
        SearchPanelView view = searchPresenter.view;
        if (hasFocus) {
            searchPresenter.focused = true;
            if (view != null) {
                SearchLayout screenHandler = view.screenHandler;
                if (searchPresenter.searching) {
                    // Deferred until the panel is laid out, since its views may not be measured yet.
                    screenHandler.whenLaidOut(height -> (Unit) new ItemsUpdateCallback(searchPresenter, 1).invoke(height));
                } else {
                    // The keyboard grows to hold the search field and bar above the keys.
                    screenHandler.whenLaidOut(height -> {
                        ((KeyboardViewManager) screenHandler.viewsHandler).setKeyboardHeight(height, false);
                        return Unit.INSTANCE;
                    });
                }
                editor.addTextTypeCallback(searchPresenter.searchTextCallback);
                // While the search field has focus, typing goes into it; blur undoes this.
                editor.replaceInputConnection(view.getSearchView());
                ((KeyboardViewManager) view.viewsHandler).bringBottomViewToFront();
                CharSequence text = view.getSearchView().getText();
                // Key 10 (enter) is highlighted only once the text reaches the minimum query length.
                editor.setKeyHighlight(10, text.length() >= searchPresenter.getMinQueryLength());
                // Searches for the text already present, so results show without a keystroke.
                searchPresenter.onSearchTextChanged(text.toString());
                // The panel's own list is hidden while searching.
                screenHandler.getBinding().expandableList.setVisibility(View.GONE);
            } else {
                editor.addTextTypeCallback(searchPresenter.searchTextCallback);
            }
        } else {
            searchPresenter.focused = false;
            editor.restoreInputConnection();
            editor.removeTextTypeCallback(searchPresenter.searchTextCallback);
            ((KeyboardViewManager) searchPresenter.viewsHandler).removeViewAboveToolbar();
            if (view != null) {
                SearchLayout screenHandler = view.screenHandler;
                int inputHeight = ((KeyboardViewManager) screenHandler.viewsHandler).getInputHeight();
                // The list goes back to the keys' height.
                screenHandler.getBinding().expandableList.getHeightManager().setHeight(inputHeight, false);
                view.showVibesView();
                // The panel stands in the keys' place again (the keys came to the front for the search).
                MochaIME ime = ((KeyboardViewManager) searchPresenter.viewsHandler).ime;
                if (ime.keyboardContent != null) ime.getViewBinding().keyboardView.setVisibility(View.GONE);
            }
        }
    }
}
