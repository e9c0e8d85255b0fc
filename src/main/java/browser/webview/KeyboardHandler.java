/*
 * Groups the keyboard services the web view bridge uses. resetSearchUi returns the keyboard to its
 * normal layout: it brings its views forward, removes any view shown above it (such as the search
 * disclaimer) and asks the editor to restore its input connection.
 */
package browser.webview;

import app.keyboard.core.Editor;
import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.ViewsHandler;


public final class KeyboardHandler {
    public final Editor browserService;
    public final BrowserPreferences preferencesHelper;
    public final ViewsHandler searchService;

    public KeyboardHandler(ViewsHandler viewsHandler, Editor editor, BrowserPreferences taggedValue) {
        this.searchService = viewsHandler;
        this.browserService = editor;
        this.preferencesHelper = taggedValue;
    }

    public final void resetSearchUi() {
        // The casts require the concrete KeyboardViewManager and InputConnectionEditor types; any
        // other implementation of the field types fails with ClassCastException.
        ViewsHandler viewsHandler = this.searchService;
        ((KeyboardViewManager) viewsHandler).bringViewsToFront();
        ((KeyboardViewManager) viewsHandler).removeViewAboveKeyboard();
        ((InputConnectionEditor) this.browserService).restoreInputConnection();
    }
}
