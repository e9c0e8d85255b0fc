package singlegraph;

import javax.inject.Provider;

/**
 * A feature component with one binding, as MochaSdk.start wires it: the clipboard component holds
 * its memoised repository provider; the products component holds the search route that its
 * products sdk is made over.
 */
public final class SingleGraph {
    public final Object route;
    public Provider provider;

    public SingleGraph() {
        this(null);
    }

    public SingleGraph(Object route) {
        this.route = route;
    }
}
