/*
 * Receives calls from page scripts, which reach it as window.JSBridge. Each call is posted as a
 * runnable to the web view, since @JavascriptInterface methods run off the UI thread. beginInput
 * and onSubmit become InputActionRunnable modes 1 and 0. endInput and onUrlChanged become
 * CallbackRunnable modes 1 and 0, carrying the text or the address.
 */
package browser.webview;

import android.webkit.JavascriptInterface;

import com.jalbedor.browser.presentation.screen.BrowserWebView;

import kotlin.jvm.internal.Intrinsics;

public final class JsBridge {
    public final KeyboardHandler keyboardHandler;
    public final BrowserWebView webView;

    public JsBridge(BrowserWebView browserWebView, KeyboardHandler keyboardHandler) {
        Intrinsics.checkNotNullParameter(keyboardHandler, "keyboardHandler");
        this.webView = browserWebView;
        this.keyboardHandler = keyboardHandler;
    }

    @JavascriptInterface
    public final void beginInput() {
        this.webView.post(new InputActionRunnable(this, 1));
    }

    @JavascriptInterface
    public final void endInput(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        this.webView.post(new CallbackRunnable(this, str, 1));
    }

    @JavascriptInterface
    public final void onSubmit() {
        this.webView.post(new InputActionRunnable(this, 0));
    }

    @JavascriptInterface
    public final void onUrlChanged(String str) {
        Intrinsics.checkNotNullParameter(str, "url");
        this.webView.post(new CallbackRunnable(this, str, 0));
    }
}
