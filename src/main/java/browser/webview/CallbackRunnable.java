/*
 * Carries a string from a JsBridge callback to the web view's thread. Mode 0, posted by
 * onUrlChanged, hands the address to the view's loadSearchQuery. Any other mode, posted by
 * endInput, passes the typed text to the view's trackTypedText and then resets the keyboard's
 * search UI.
 */
package browser.webview;

public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final String value;
    public final JsBridge bridge;

    public CallbackRunnable(JsBridge jsBridge, String str, int i) {
        this.mode = i;
        this.bridge = jsBridge;
        this.value = str;
    }

    public final void run() {
        int i = this.mode;
        String str = this.value;
        JsBridge jsBridge2 = this.bridge;
        switch (i) {
            case 0:
                jsBridge2.webView.loadSearchQuery(str);
                return;
            default:
                jsBridge2.webView.trackTypedText(str);
                jsBridge2.keyboardHandler.resetSearchUi();
                return;
        }
    }
}
