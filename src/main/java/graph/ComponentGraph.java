package graph;

/**
 * A feature component with up to five bindings and one entry point, as MochaSdk.start wires it
 * (the database, analytics, remove-ads and SDK-features components). Each slot holds what start
 * stored there: an instance or a (memoised) provider.
 */
public final class ComponentGraph {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object entryPoint;

    /** The remove-ads component's entry point: its memoised remove-ads manager. */
    public app.adfree.AdFreeChecker removeAdsManager() {
        return (app.adfree.AdFreeChecker) ((javax.inject.Provider) entryPoint).get();
    }
}
