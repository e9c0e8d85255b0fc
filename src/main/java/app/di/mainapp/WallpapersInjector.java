package app.di.mainapp;

import app.di3.BrowserComponentDependencies;
import app.di3.ItemSources;
import app.stickers.ui.FullScreenErrorPresenter;
import app.wallpapers.WallpaperViewModel;
import app.wallpapers.WallpapersFragment;

import dagger.android.AndroidInjector;

import injection.PresenterFactory;

/**
 * The wallpapers grid's injector in the main app's graph (FeatureFactory kind 5): its presenter
 * factory (a WallpaperViewModel over the root's schedulers, network observer and error presenter)
 * and its full-screen error.
 */
public final class WallpapersInjector implements AndroidInjector<Object> {
    public final BrowserComponentDependencies appComponent;

    public WallpapersInjector(BrowserComponentDependencies appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(Object obj) {
        WallpapersFragment fragment = (WallpapersFragment) obj;
        BrowserComponentDependencies root = this.appComponent;
        fragment.presenterFactory = new PresenterFactory(() -> new WallpaperViewModel(root.getSchedulers(), root.getNetworkObserver(), root.getErrorPresenter(), new ItemSources()));
        fragment.fullScreenErrorPresenter = new FullScreenErrorPresenter();
    }
}
