package app.di.mainapp;

import app.di3.BrowserComponentDependencies;

import com.calsara.keyboard.features.mainApp.themes.themes.ThemesFragment;
import com.calsara.keyboard.features.mainApp.themes.themes.ThemesObserverHolder;
import com.calsara.keyboard.features.mainApp.themes.themes.ThemesPresenter;

import dagger.android.AndroidInjector;

/**
 * The themes grid's injector in the main app's graph (FeatureFactory kind 3): its presenter over
 * the root's theme repository and the activity's injector map, through which the grid's theme
 * picker dialog is injected (ThemePickerFragment -> FeatureFactory kind 2).
 */
public final class ThemesFragmentInjector implements AndroidInjector<Object> {
    public final BrowserComponentDependencies appComponent;
    public final MainAppComponent component;

    public ThemesFragmentInjector(BrowserComponentDependencies appComponent, MainAppComponent component) {
        this.appComponent = appComponent;
        this.component = component;
    }

    @Override
    public void inject(Object obj) {
        ThemesFragment fragment = (ThemesFragment) obj;
        BrowserComponentDependencies root = this.appComponent;
        fragment.presenter = new ThemesPresenter(root.themeRepository(), root.getSchedulers(), root.getAnalytics(), new ThemesObserverHolder(), root.getErrorPresenter(), null);
        fragment.analytics = root.getAnalytics();
        fragment.dispatchingAndroidInjector = this.component.buildInjectorMap();
    }
}
