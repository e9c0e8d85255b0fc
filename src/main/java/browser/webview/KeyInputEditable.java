// The text the keyboard edits while it types into a page field: what is committed is added to the
// page's focused field through the injected onTextAdded script, and kept here as well.
package browser.webview;

import android.text.SpannableStringBuilder;

import org.json.JSONObject;

public final class KeyInputEditable extends SpannableStringBuilder {
    public final KeyInputConnection connection;

    public KeyInputEditable(KeyInputConnection connection) {
        this.connection = connection;
    }

    @Override
    public SpannableStringBuilder replace(int start, int end, CharSequence text, int textStart, int textEnd) {
        CharSequence added = text.subSequence(textStart, textEnd);
        // Deletions reach the page through deleteSurroundingText; only added text is sent here.
        if (added.length() > 0 && connection != null) {
            connection.webView.evaluateJavascript("onTextAdded(" + JSONObject.quote(added.toString()) + ");", null);
        }
        return super.replace(start, end, text, textStart, textEnd);
    }
}
