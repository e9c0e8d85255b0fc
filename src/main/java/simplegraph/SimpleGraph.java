package simplegraph;

import javax.inject.Provider;

/**
 * A feature component as MochaSdk.start wires it: the advert tracking component (module,
 * analytics and the ad click listener) and the shop component (its stored settings and the
 * memoised shop sdk provider).
 */
public final class SimpleGraph {
    public final Object module;
    public final Object analytics;
    public final Object listener;
    public final int kind;
    public Provider storageFactory;
    public Provider sdkProvider;

    public SimpleGraph(Object module, Object analytics, Object listener, int kind) {
        this.module = module;
        this.analytics = analytics;
        this.listener = listener;
        this.kind = kind;
    }

    public SimpleGraph(int kind, boolean variant) {
        this(null, null, null, kind);
    }
}
