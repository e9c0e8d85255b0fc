package app.di.mainapp;

import app.di3.BrowserComponentDependencies;
import app.registry.ItemHolder;
import app.stickers.ui.FullScreenErrorPresenter;
import app.stickers.ui.StickerPacksFragment;
import app.stickers.ui.StickerPacksViewModel;

import dagger.android.AndroidInjector;

import java.util.Collections;

import javax.inject.Provider;

/**
 * The sticker packs list's injector (FeatureFactory kind 1): its full-screen error, the root's
 * analytics, the activity's toolbar and a view-model factory for the packs' view model (over the
 * application context and a sticker events holder).
 */
public final class PackListInjector implements AndroidInjector<Object> {
    public final BrowserComponentDependencies appComponent;
    public final MainAppComponent component;

    public PackListInjector(BrowserComponentDependencies appComponent, MainAppComponent component) {
        this.appComponent = appComponent;
        this.component = component;
    }

    @Override
    public void inject(Object obj) {
        StickerPacksFragment fragment = (StickerPacksFragment) obj;
        BrowserComponentDependencies root = this.appComponent;
        fragment.fullScreenErrorPresenter = new FullScreenErrorPresenter();
        fragment.analytics = root.getAnalytics();
        fragment.mainAppToolbar = this.component.activity;
        ItemHolder stickerEvents = new ItemHolder();
        Provider<StickerPacksViewModel> viewModel = () -> new StickerPacksViewModel(root.context, stickerEvents);
        fragment.viewModelFactory = new ViewModelFactory(Collections.singletonMap(StickerPacksViewModel.class, viewModel));
    }
}
