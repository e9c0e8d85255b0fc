package dependency;

import com.qualeren.sdk.search.internal.impressions.ImpressionCounts;
import com.qualeren.sdk.search.internal.impressions.ImpressionTracker;

import javax.inject.Provider;

/**
 * Dagger's factory of the search component's bindings made from one other binding: kind 8 the
 * tracker of the results list's impressions, over the widget's impression counts. Each get()
 * builds a new object (the graph memoises it).
 */
public final class DependencyProvider implements Provider {
    public final Object module;
    public final Provider dependency;
    public final int kind;

    public DependencyProvider(Object module, Provider dependency, int kind) {
        this.module = module;
        this.dependency = dependency;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind != 8) {
            throw new IllegalArgumentException("no binding of kind " + kind);
        }
        return new ImpressionTracker((ImpressionCounts) dependency.get());
    }
}
