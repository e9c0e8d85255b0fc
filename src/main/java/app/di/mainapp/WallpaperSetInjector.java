package app.di.mainapp;

import android.content.Context;

import app.di3.BrowserComponentDependencies;
import app.wallpaper.WallpaperPresenter;
import app.wallpaper.WallpaperSetDialogFragment;

import dagger.android.AndroidInjector;

/**
 * The set-wallpaper dialog's injector in the main app's graph (FeatureFactory kind 0): its presenter
 * over the root's schedulers and error presenter.
 */
public final class WallpaperSetInjector implements AndroidInjector<Object> {
    public final BrowserComponentDependencies appComponent;

    public WallpaperSetInjector(BrowserComponentDependencies appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(Object obj) {
        WallpaperSetDialogFragment fragment = (WallpaperSetDialogFragment) obj;
        BrowserComponentDependencies root = this.appComponent;
        fragment.presenter = new WallpaperPresenter((Context) root.context, root.getSchedulers(), root.getErrorPresenter());
    }
}
