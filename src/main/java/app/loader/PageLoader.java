package app.loader;

import app.di.mainapp.MainAppComponent;
import app.di3.BrowserComponentDependencies;
import app.themepicker.ThemePickerFragment;
import picker.ThemePickerPresenter;

import dagger.android.AndroidInjector;

import javax.inject.Provider;

/**
 * The theme picker dialog's injector in the main app's graph (FeatureFactory kind 2): a fresh
 * presenter over the root graph's theme repository, schedulers, analytics and error presenter.
 */
public final class PageLoader implements AndroidInjector<Object> {
    public BrowserComponentDependencies mainComponent;
    public MainAppComponent appComponent;
    public Provider bufferConfig;

    @Override
    public void inject(Object obj) {
        ThemePickerFragment fragment = (ThemePickerFragment) obj;
        BrowserComponentDependencies root = this.mainComponent;
        fragment.presenter = new ThemePickerPresenter(root.themeRepository(), root.getSchedulers(), root.getAnalytics(), root.getErrorPresenter());
    }
}
