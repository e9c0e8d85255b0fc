package aggregates;

import android.content.Context;

import com.qualeren.sdk.events.MochaEventsSdk;
import com.qualeren.sdk.events.internal.data.EventStore;
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider;

import com.qualeren.sdk.analytics.MochaAnalyticsSdk;
import com.qualeren.sdk.internal.framework.route.BrandClickHandler;
import com.qualeren.sdk.internal.framework.route.ProductClickHandler;
import com.qualeren.sdk.internal.framework.route.QuickLinkClickHandler;
import com.qualeren.sdk.internal.framework.route.RouteHolder;
import com.qualeren.sdk.internal.framework.route.RouteStates;
import com.qualeren.sdk.internal.framework.route.SearchDebouncer;

import javax.inject.Provider;

/**
 * Dagger's factories of the SDK entry points that take six dependencies, merged into one class:
 * kind picks the SDK that get() builds (each get() a new one; the graph memoises it).
 */
public final class AggregateFactory implements Provider {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;
    public final Provider fifth;
    public final Provider sixth;
    public final int kind;

    public AggregateFactory(Provider first, Provider second, Provider third, Provider fourth, Provider fifth,
            Provider sixth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
                // The analytics sdk over the framework's routers: search, brand, product, quick
                // link, suggestion and personalised search.
                return new MochaAnalyticsSdk((SearchDebouncer) first.get(), (BrandClickHandler) second.get(),
                        (ProductClickHandler) third.get(), (QuickLinkClickHandler) fourth.get(),
                        (RouteHolder) fifth.get(), (RouteStates) sixth.get());
            case 2:
                // The events sdk: context, stored settings, client config, events database,
                // events store and the work launcher.
                return new MochaEventsSdk((Context) first.get(), (FrameworkPreferences) second.get(),
                        (ClientConfigHolder) third.get(), (EventsDatabaseHolder) fourth.get(), (EventStore) fifth.get(),
                        (WorkManagerProvider) sixth.get());
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
