package app.di.mainapp;

import app.di3.BrowserComponentDependencies;
import app.stickers.ui.FullScreenErrorPresenter;
import app.wallpaper2.WallpaperPresenter;
import app.wallpaper2.WallpaperPreviewFragment;

import dagger.android.AndroidInjector;

/**
 * The wallpaper preview's injector in the main app's graph (FeatureFactory kind 4): the activity's
 * chrome, its presenter over the root's network observer, error presenter and schedulers, and its
 * full-screen error.
 */
public final class WallpaperPreviewInjector implements AndroidInjector<Object> {
    public final BrowserComponentDependencies appComponent;
    public final MainAppComponent component;

    public WallpaperPreviewInjector(BrowserComponentDependencies appComponent, MainAppComponent component) {
        this.appComponent = appComponent;
        this.component = component;
    }

    @Override
    public void inject(Object obj) {
        WallpaperPreviewFragment fragment = (WallpaperPreviewFragment) obj;
        BrowserComponentDependencies root = this.appComponent;
        fragment.mainAppToolbar = this.component.activity;
        fragment.presenterProvider = () -> new WallpaperPresenter(root.context, root.getNetworkObserver(), root.getErrorPresenter(), root.getSchedulers());
        fragment.fullScreenErrorPresenter = new FullScreenErrorPresenter();
    }
}
