package app.di.mainapp;

import app.core.AppContextProvider;
import app.di3.BrowserComponentDependencies;
import app.di3.ItemSources;
import app.home.HomePresenter;
import app.home.HomeScreenConfig;
import app.home.MochaUpdates;

import com.qualeren.sdk.MochaSdk;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the home screen's presenter from the root component's bindings (error presenter,
 * schedulers, network observer, analytics), the SDK's sync status and the home screen's config.
 * Unscoped: the fragment's ViewModelProvider keeps the one it made.
 */
public final class HomePresenterProvider implements Provider<HomePresenter> {
    public final BrowserComponentDependencies appComponent;

    public HomePresenterProvider(BrowserComponentDependencies appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public HomePresenter get() {
        BrowserComponentDependencies c = this.appComponent;
        ItemSources itemSources = new ItemSources();
        return new HomePresenter(
                c.getErrorPresenter(),
                new AppContextProvider(c.context, (Factory) c.contextProvider),
                c.getSchedulers(),
                c.getNetworkObserver(),
                new MochaUpdates(MochaSdk.syncStatusLiveData(), itemSources),
                itemSources,
                new HomeScreenConfig(),
                c.getAnalytics());
    }
}
