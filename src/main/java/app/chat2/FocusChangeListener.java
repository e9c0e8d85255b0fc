/*
 * Reacts to focus changes on several views, with the mode fixing how the target is cast. Mode 0
 * records the chat input's focus on the chat presenter. Mode 1 switches the keyboard between its
 * normal field and the search panel, and the remaining modes pass the change to their own targets.
 * In mode 1, gaining focus hooks the search field into the editor and shows the results. Losing
 * focus undoes those steps and shows the vibes view.
 */
package app.chat2;

import android.view.View;
import app.keyboard.core.Editor;
import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.suggest.CallbackDispatcher;
import app.keyboard.suggest.ItemsUpdateCallback;
import app.keyboard.suggest.SearchPresenter;
import app.keyboard.suggest.SearchScreenHandler;
import app.keyboard.suggest.SearchPanelView;
import com.qualeren.sdk.internal.framework.database.sql.SwitchLambda;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;
    public final Object target;

    public FocusChangeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                ChatScreen screen = (ChatScreen) this.target;
                ChatPresenter chatPresenter = screen.viewModel;
                // The flag is written before onInputFocusChanged runs, so that call already sees
                // the new value.
                chatPresenter.inputFocused = hasFocus;
                chatPresenter.onInputFocusChanged(hasFocus);
                break;
            case 1:
                SearchPresenter searchPresenter = (SearchPresenter) this.target;
                Editor keyboardEditor = searchPresenter.editor;
                boolean result = false;
                if (hasFocus) {
                    searchPresenter.focused = true;
                    // While a search is in progress, the results are refreshed through an
                    // items-update callback; otherwise the screen handler is given its own
                    // SwitchLambda. Both wait for layout through whenLaidOut, and both are skipped
                    // when the panel view is null.
                    if (searchPresenter.searching) {
                        SearchPanelView view = searchPresenter.view;
                        if (view != null) {
                            view.screenHandler.whenLaidOut(
                                    new SwitchLambda(
                                            new ItemsUpdateCallback(searchPresenter, 1),
                                            8));
                        }
                    } else {
                        SearchPanelView view = searchPresenter.view;
                        if (view != null) {
                            SearchScreenHandler screenHandler = view.screenHandler;
                            screenHandler.getClass();
                            screenHandler.whenLaidOut(
                                    new SwitchLambda(
                                            screenHandler,
                                            9));
                        }
                    }
                    // Bound to SearchPresenter.onSearchTextChanged and registered as a text-type
                    // callback on the editor while the panel holds focus.
                    CallbackDispatcher callback = new CallbackDispatcher(
                            1, searchPresenter,
                            SearchPresenter.class, "onSearchTextChanged",
                            "onSearchTextChanged(Ljava/lang/CharSequence;)V", 0, 2);
                    InputConnectionEditor inputEditorForChatScreen = (InputConnectionEditor) keyboardEditor;
                    inputEditorForChatScreen.addTextTypeCallback(callback);
                    SearchPanelView view = searchPresenter.view;
                    if (view != null) {
                        // From here on keystrokes go to the panel's search field; without a panel
                        // the editor keeps its current connection.
                        inputEditorForChatScreen.replaceInputConnection(view.getSearchView());
                    }
                    SearchPanelView view2 = searchPresenter.view;
                    if (view2 != null) {
                        // Visibility 0 is View.VISIBLE, so the results list appears.
                        view2.screenHandler.getBinding().searchResults.setVisibility(0);
                    }
                    SearchPanelView view3 = searchPresenter.view;
                    if (view3 != null) {
                        ((KeyboardViewManager) view3.viewsHandler).bringBottomViewToFront();
                    }
                    InputConnectionEditor inputEditorForChatScreen3 = inputEditorForChatScreen;
                    SearchPanelView searchView2 = searchPresenter.view;
                    // Key 10 is highlighted only when the query already meets the minimum length;
                    // for example, with a minimum of 3, "cat" lights it and "ca" does not.
                    if (String.valueOf(searchView2 != null ? searchView2.getSearchView().getText() : null).length() >= searchPresenter.getMinQueryLength()) {
                        result = true;
                    }
                    inputEditorForChatScreen3.setKeyHighlight(10, result);
                    SearchPanelView view5 = searchPresenter.view;
                    // Runs the current query through onSearchTextChanged2 right away instead of
                    // waiting for the next keystroke.
                    searchPresenter.onSearchTextChanged2(String.valueOf(view5 != null ? view5.getSearchView().getText() : null));
                    SearchPanelView view6 = searchPresenter.view;
                    if (view6 != null) {
                        // Visibility 8 is View.GONE, so the peek button is hidden while searching.
                        view6.screenHandler.getBinding().peekButton.setVisibility(8);
                    }
                } else {
                    searchPresenter.focused = false;
                    InputConnectionEditor inputEditorForChatScreen = (InputConnectionEditor) keyboardEditor;
                    // Teardown mirrors setup: the host connection comes back first, then the text
                    // callback is removed and the view above the toolbar is dropped.
                    inputEditorForChatScreen.restoreInputConnection();
                    CallbackDispatcher callback2 = new CallbackDispatcher(
                            1, searchPresenter,
                            SearchPresenter.class, "onSearchTextChanged",
                            "onSearchTextChanged(Ljava/lang/CharSequence;)V", 0, 3);
                    inputEditorForChatScreen.removeTextTypeCallback(callback2);
                    ((KeyboardViewManager) searchPresenter.viewsHandler).removeViewAboveToolbar();
                    SearchPanelView view7 = searchPresenter.view;
                    if (view7 != null) {
                        SearchScreenHandler screenHandler2 = view7.screenHandler;
                        // The peek button is resized to the keyboard's current input height.
                        Integer inputHeight = ((KeyboardViewManager) screenHandler2.viewsHandler).getInputHeight();
                        screenHandler2.getBinding().peekButton.getHeightManager().update(inputHeight, false);
                    }
                    SearchPanelView view8 = searchPresenter.view;
                    if (view8 != null) {
                        view8.showVibesView();
                    }
                }
                break;
            case 2:
                j6.c_2 binding5 = (j6.c_2) this.target;
                binding5.t(binding5.u());
                break;
            default:
                j6.i_2 fadeHost = (j6.i_2) this.target;
                fadeHost.l = hasFocus;
                fadeHost.q();
                // The extra reset steps run only when focus is lost.
                if (!hasFocus) {
                    fadeHost.t(false);
                    fadeHost.m = false;
                }
                break;
        }
    }
}
