package app.ads.inline;

import android.view.ViewGroup;

import app.cache.config.AdData;
import callbacks.InlineAdAdapter;
import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public interface InlineRenderer {
    /**
     * Keyed by ad format or type, and filled by register() calls.
     */
    public static final SimpleArrayMap renderers = new SimpleArrayMap(0);

    public static final SimpleArrayMap renderersByKey = createRenderersByKey();

    /**
     * Shared list handed to every InterpreterHolder the dispatcher creates.
     */
    public static final ArrayList pending = new ArrayList();

    void render(AdData ad, ViewGroup container, InlineAdAdapter listener);

    public static SimpleArrayMap createRenderersByKey() {
        SimpleArrayMap map = new SimpleArrayMap(0);
        InlineAdState state = InlineAdState.INSTANCE;
        map.put("static", state);
        map.put("video", state);
        return map;
    }
}
