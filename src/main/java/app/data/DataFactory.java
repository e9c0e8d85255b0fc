/*
 * Builds page loaders keyed by page id; every loader gets the one static FrameworkHelper made at
 * class load with argument 10.
 */
package app.data;

import com.qualeren.sdk.internal.framework.data.FrameworkHelper;
import paging.PageKey;
import loader.PageLoader;

public abstract class DataFactory {
    public static final FrameworkHelper cache = new FrameworkHelper(10);

    public static PageLoader create(int pageId, PageSource config) {
        // Each call wraps the id in a new PageKey, but the cache passed in is the same shared
        // instance.
        return new PageLoader(new PageKey(pageId), config, cache);
    }
}
