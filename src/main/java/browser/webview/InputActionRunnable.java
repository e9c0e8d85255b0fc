/*
 * Runs a JsBridge callback that carries no payload on the web view's thread. Mode 0 is posted
 * after a page form is submitted and only resets the keyboard's search UI. Any other mode is
 * posted when a page field is touched. It expands the browser, brings the keyboard's bottom view
 * to the front and may show the search disclaimer. Last, it points the keyboard's input connection
 * at the web view so keystrokes reach the page.
 */
package browser.webview;

import android.content.SharedPreferences;

import com.jalbedor.browser.presentation.screen.BrowserWebView;

import kotlin.jvm.internal.Intrinsics;

import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.KeyboardViewManager;

public final class InputActionRunnable implements Runnable {
    public final int mode;
    public final JsBridge bridge;

    public InputActionRunnable(JsBridge jsBridge, int i) {
        this.mode = i;
        this.bridge = jsBridge;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                JsBridge jsBridge = this.bridge;
                Intrinsics.checkNotNullParameter(jsBridge, "this$0");
                jsBridge.keyboardHandler.resetSearchUi();
                return;
            default:
                JsBridge jsBridge2 = this.bridge;
                KeyboardHandler keyboardHandler = jsBridge2.keyboardHandler;
                BrowserWebView browserWebView = jsBridge2.webView;
                keyboardHandler.getClass();
                BrowserWebView.requestExpand(browserWebView);
                KeyboardViewManager keyboardViewManager = (KeyboardViewManager) keyboardHandler.searchService;
                keyboardViewManager.bringBottomViewToFront();
                // The disclaimer appears only while the view has no back entry, meaning the first
                // page shown, and only while the search_disclaimer preference is false or missing.
                // The cast assumes the preferences value holds SharedPreferences.
                if (!browserWebView.canGoBack() && !((SharedPreferences) keyboardHandler.preferencesHelper.value).getBoolean("search_disclaimer", false)) {
                    keyboardViewManager.showViewAboveKeyboard(browserWebView.getTextViewSearchDisclaimer(), false);
                }
                ((InputConnectionEditor) keyboardHandler.browserService).replaceInputConnection(browserWebView);
                return;
        }
    }
}
