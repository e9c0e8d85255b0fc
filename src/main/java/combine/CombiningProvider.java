package combine;

import app.network.NetworkObserver;

import com.qualeren.sdk.search.internal.SearchWidgetController;
import com.qualeren.sdk.search.internal.state.SearchDependencies;
import com.qualeren.sdk.search.internal.vm.SearchViewModel;

import javax.inject.Provider;

/**
 * Dagger's factory of the search widget's controller (kind 4), which combines the view model, the
 * widget's dependencies and the network observer into the widget's state. Each get() builds a new
 * object (the graph memoises it).
 */
public final class CombiningProvider implements Provider {
    public final Provider viewModelProvider;
    public final Provider dependenciesProvider;
    public final Provider networkObserverProvider;
    public final int kind;

    public CombiningProvider(Provider viewModelProvider, Provider dependenciesProvider, Provider networkObserverProvider,
            int kind) {
        this.viewModelProvider = viewModelProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.networkObserverProvider = networkObserverProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind != 4) {
            throw new IllegalArgumentException("no binding of kind " + kind);
        }
        return new SearchWidgetController((SearchViewModel) viewModelProvider.get(),
                (SearchDependencies) dependenciesProvider.get(), (NetworkObserver) networkObserverProvider.get());
    }
}
