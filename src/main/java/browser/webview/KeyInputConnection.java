/*
 * Input connection for a web view whose fields are edited by page script rather than by the local
 * editable. Backspace and the done action are forwarded as calls to onBackspaceClicked and
 * onEnterClicked, page functions that SearchWebViewClient injects. The base class still handles
 * both requests afterwards.
 */
package browser.webview;

import android.text.Editable;
import android.view.inputmethod.BaseInputConnection;

import com.jalbedor.browser.presentation.screen.BrowserWebView;

import kotlin.jvm.internal.Intrinsics;

public final class KeyInputConnection extends BaseInputConnection {
    public final KeyInputEditable editable;
    public final KeyboardHandler keyboardHandler;
    public final BrowserWebView webView;

    public KeyInputConnection(BrowserWebView browserWebView, KeyboardHandler keyboardHandler) {
        // Passing true makes BaseInputConnection a full editor, so its edits go through the
        // KeyInputEditable returned by getEditable.
        super(browserWebView, true);
        Intrinsics.checkNotNullParameter(keyboardHandler, "keyboardHandler");
        this.webView = browserWebView;
        this.keyboardHandler = keyboardHandler;
        this.editable = new KeyInputEditable(this);
    }

    @Override // android.view.inputmethod.BaseInputConnection, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingText(int i, int i2) {
        // The page function removes the selection, or one character before the caret, whatever
        // lengths are requested.
        this.webView.evaluateJavascript("onBackspaceClicked()", null);
        return super.deleteSurroundingText(i, i2);
    }

    @Override
    public final Editable getEditable() {
        return this.editable;
    }

    @Override // android.view.inputmethod.BaseInputConnection, android.view.inputmethod.InputConnection
    public final boolean performEditorAction(int i) {
        // 6 is EditorInfo.IME_ACTION_DONE; other actions reach only the base class.
        if (i == 6) {
            this.webView.evaluateJavascript("onEnterClicked();", null);
        }
        return super.performEditorAction(i);
    }

    @Override // android.view.inputmethod.BaseInputConnection, android.view.inputmethod.InputConnection
    public final boolean requestCursorUpdates(int i) {
        // Reports success without arranging any cursor updates.
        return true;
    }
}
