package app.di.mainapp;

import app.sticker.packdetail.StickerPackFragment;
import app.sticker.packdetail.StickerPackViewModel;

import dagger.android.AndroidInjector;

import vibes.ui.VibeDownloader;

import java.util.Collections;

import javax.inject.Provider;

/**
 * The sticker pack screen's injector (MainActivityFactory kind 1): the activity's toolbar, the
 * root's analytics and a view-model factory for the pack's view model (over the downloaded packs'
 * files).
 */
public final class StickerPackInjector implements AndroidInjector<Object> {
    public final MainAppComponent component;

    public StickerPackInjector(MainAppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object obj) {
        StickerPackFragment fragment = (StickerPackFragment) obj;
        MainAppComponent c = this.component;
        fragment.mainAppToolbar = c.activity;
        fragment.analytics = c.appComponent.getAnalytics();
        Provider<StickerPackViewModel> viewModel = () -> new StickerPackViewModel(new VibeDownloader(c.appComponent.context));
        fragment.viewModelFactory = new ViewModelFactory(Collections.singletonMap(StickerPackViewModel.class, viewModel));
    }
}
