// Text and event helpers: an analytics event for a screen, a suffix added once, and text parts joined
// into one string (a page's scheme, "://" and host, for instance).
package app.flow;

import app.tracking.AnalyticsEvent;

public final class TextFormat {
    private TextFormat() {
    }

    /** An analytics event named name, with the screen (or other value) under key. */
    public static AnalyticsEvent newEvent(Object value, String key, String name, int flags) {
        return new AnalyticsEvent(name, flags).put(key, value);
    }

    /** text with suffix added unless it already ends with it ("hi" to "hi ", "hi " stays). */
    public static String appendIfMissing(String text, String suffix) {
        return text.endsWith(suffix) ? text : text + suffix;
    }

    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
