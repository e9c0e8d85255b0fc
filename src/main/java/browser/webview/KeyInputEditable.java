// The text the keyboard edits while it types into a page field: what is committed is added to the
// page's focused field through the injected onTextAdded script, and kept here as well.
package browser.webview;

import android.text.SpannableStringBuilder;

import org.json.JSONObject;

public final class KeyInputEditable extends SpannableStringBuilder {
    public final KeyInputConnection connection;
    /** Set while deleteSurroundingText deletes here: it has sent the page its backspace already. */
    private boolean deleting;

    public KeyInputEditable(KeyInputConnection connection) {
        this.connection = connection;
    }

    @Override
    public SpannableStringBuilder delete(int start, int end) {
        deleting = true;
        try {
            return super.delete(start, end);
        } finally {
            deleting = false;
        }
    }

    @Override
    public SpannableStringBuilder replace(int start, int end, CharSequence text, int textStart, int textEnd) {
        // The page holds the replaced text (the word being composed) already: only what differs is
        // sent, backspaces for its changed end and then the new end.
        String old = subSequence(start, end).toString();
        String added = text.subSequence(textStart, textEnd).toString();
        int same = 0;
        while (same < old.length() && same < added.length() && old.charAt(same) == added.charAt(same)) {
            same++;
        }
        if (connection != null) {
            for (int i = deleting ? old.length() : same; i < old.length(); i++) {
                connection.webView.evaluateJavascript("onBackspaceClicked()", null);
            }
            if (same < added.length()) {
                connection.webView.evaluateJavascript("onTextAdded(" + JSONObject.quote(added.substring(same)) + ");", null);
            }
        }
        return super.replace(start, end, text, textStart, textEnd);
    }
}
