package cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps at most maxSize entries: each read or write makes an entry the most recent, and
 * adding one past the limit drops the least recently used.
 */
public final class LruMap {
    public final LinkedHashMap entries;

    public LruMap(final int maxSize) {
        this.entries = new LinkedHashMap(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                return size() > maxSize;
            }
        };
    }
}
