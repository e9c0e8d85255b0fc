package factory;

import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.search.internal.recents.RecentSearchesRepository;
import com.qualeren.sdk.search.internal.vm.SearchViewModel;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.Flow;

/**
 * Dagger's factory of the search widget's view model (kind 5): the recent searches, the submit
 * events, the dispatcher, the SDK settings and the client config loader, each read through its
 * provider. Each get() builds a new object (the graph memoises it).
 */
public final class SwitchingFactory implements Provider {
    public final Provider recentsProvider;
    public final Provider submitFlowProvider;
    public final Provider dispatcherProvider;
    public final Provider preferencesProvider;
    public final Provider configLoaderProvider;
    public final int kind;

    public SwitchingFactory(Provider recentsProvider, Provider submitFlowProvider, Provider dispatcherProvider,
            Provider preferencesProvider, Provider configLoaderProvider, int kind) {
        this.recentsProvider = recentsProvider;
        this.submitFlowProvider = submitFlowProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.preferencesProvider = preferencesProvider;
        this.configLoaderProvider = configLoaderProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind != 5) {
            throw new IllegalArgumentException("no binding of kind " + kind);
        }
        return new SearchViewModel((RecentSearchesRepository) recentsProvider.get(), (Flow) submitFlowProvider.get(),
                (CoroutineDispatcher) dispatcherProvider.get(), (FrameworkPreferences) preferencesProvider.get(),
                (ClientConfigHolder) configLoaderProvider.get());
    }
}
