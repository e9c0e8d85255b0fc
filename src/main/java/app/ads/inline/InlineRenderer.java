/*
 * Declares the contract for inline renderers and holds their shared static state. renderers is the
 * registry that register() implementations fill. renderersByKey maps "static" and "video" to the
 * InlineAdState singleton. pending is a shared list.
 */
package app.ads.inline;

import android.view.ViewGroup;

import app.cache.config.AdData;
import callbacks.InlineAdAdapter;
import w.v_2;

import java.util.ArrayList;

public interface InlineRenderer {
    public static final v_2 renderers = new v_2(0);

    public static final v_2 renderersByKey = createRenderersByKey();

    public static final ArrayList pending = new ArrayList();

    void render(AdData ad, ViewGroup container, InlineAdAdapter listener);

    /**
     * Builds a fresh map each time it is called, with both keys pointing at the same InlineAdState
     * instance.
     */
    public static v_2 createRenderersByKey() {
        v_2 map = new v_2(0);
        InlineAdState state = InlineAdState.INSTANCE;
        map.put("static", state);
        map.put("video", state);
        return map;
    }
}
