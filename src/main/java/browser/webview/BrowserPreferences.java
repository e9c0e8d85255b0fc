// The in-keyboard browser's own preferences ("embedded_browser"), e.g. whether the search disclaimer was seen.
package browser.webview;

import android.content.Context;
import android.content.SharedPreferences;

public final class BrowserPreferences {
    public final SharedPreferences value;

    public BrowserPreferences(Context context) {
        this.value = context.getSharedPreferences("embedded_browser", 0);
    }
}
