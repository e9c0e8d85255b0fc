package singlegraph;

import com.qualeren.sdk.internal.framework.route.ProductClickHandler;
import com.qualeren.sdk.products.MochaProductsSdk;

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

    /** The products component's entry point: a products sdk over the route (a new one each call). */
    public MochaProductsSdk productsSdk() {
        return new MochaProductsSdk((ProductClickHandler) route);
    }
}
