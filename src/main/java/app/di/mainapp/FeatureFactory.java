package app.di.mainapp;

import app.di3.BrowserComponentDependencies;
import app.loader.PageLoader;
import app.stickers.ui.StickerPacksFragment;
import app.themepicker.ThemePickerFragment;
import app.wallpaper.WallpaperSetDialogFragment;
import app.wallpaper2.WallpaperPreviewFragment;
import app.wallpapers.WallpapersFragment;

import com.calsara.keyboard.features.mainApp.themes.themes.ThemesObserverHolder;
import com.calsara.keyboard.features.mainApp.themes.themes.ThemesFragment;

import dagger.android.AndroidInjector;

/**
 * Kind comes from ProviderSwitch cases 2 to 7. Each branch accepts one fragment type; any other
 * type throws ClassCastException and null throws NullPointerException at getClass().
 */
public final class FeatureFactory implements AndroidInjector.Factory {
    // Selects which fragment injector create() builds.
    public final int kind;
    public final BrowserComponentDependencies inputEditor;
    public final MainAppComponent component;

    @Override
    public final AndroidInjector create(Object obj) {
        switch (this.kind) {
            case 0:
                WallpaperSetDialogFragment wallpaperSetDialogFragment = (WallpaperSetDialogFragment) obj;
                wallpaperSetDialogFragment.getClass();
                return new WallpaperSetInjector(this.inputEditor);
            case 1:
                StickerPacksFragment stickerPacksFragment = (StickerPacksFragment) obj;
                stickerPacksFragment.getClass();
                return new PackListInjector(this.inputEditor, this.component);
            case 2:
                ThemePickerFragment themePickerFragment = (ThemePickerFragment) obj;
                themePickerFragment.getClass();
                // All three fields are set before the loader is returned.
                PageLoader pageLoader = new PageLoader();
                pageLoader.mainComponent = this.inputEditor;
                pageLoader.appComponent = this.component;
                pageLoader.bufferConfig = dagger.internal.InstanceFactory.create(new ThemesObserverHolder());
                return pageLoader;
            case 3:
                ThemesFragment themesFragment = (ThemesFragment) obj;
                themesFragment.getClass();
                return new ThemesFragmentInjector(this.inputEditor, this.component);
            case 4:
                WallpaperPreviewFragment wallpaperPreviewFragment = (WallpaperPreviewFragment) obj;
                wallpaperPreviewFragment.getClass();
                return new WallpaperPreviewInjector(this.inputEditor, this.component);
            // Kind 5, for WallpapersFragment.
            default:
                WallpapersFragment wallpapersFragment = (WallpapersFragment) obj;
                wallpapersFragment.getClass();
                return new WallpapersInjector(this.inputEditor);
            /*
                DelegatingHandler delegatingHandler = new DelegatingHandler(7, false);
                InputEditor inputEditor = this.inputEditor;
                Object obj2 = inputEditor.delegateFactory;
                Object obj3 = inputEditor.handlerProvider;
                // A new ModuleFactory is built on each create(), while the PresenterFactory below
                // is shared through the component.
                ModuleFactory moduleFactory = new ModuleFactory((dagger.internal.InstanceFactory) obj2, (dagger.internal.Factory) obj3, 2);
                dagger.internal.Factory firstProvider = (dagger.internal.Factory) inputEditor.firstProvider;
                PresenterFactory presenterFactory = this.component.cachedRequest;
                // firstProvider must be a javax.inject.Provider and moduleFactory a dagger.internal.Factory, or these casts
                // throw.
                delegatingHandler.target = new ModuleProvider((javax.inject.Provider) firstProvider, (dagger.internal.Factory) moduleFactory, (dagger.internal.Factory) presenterFactory, 8);
                return delegatingHandler;
            */
        }
    }

    public FeatureFactory(BrowserComponentDependencies inputEditor, MainAppComponent mainAppComponent, int i) {
        this.kind = i;
        this.inputEditor = inputEditor;
        this.component = mainAppComponent;
    }
}
