package app.di.mainapp;

import app.di3.BrowserComponentDependencies;
import app.home.HomeScreenFragment;
import app.sticker.packdetail.StickerPackFragment;
import app.tabs.TabsFactory;

import com.calsara.keyboard.features.mainApp.MainAppActivity;

import dagger.android.AndroidInjector;

import themes.pager.VibesTabsFragment;

/**
 * Builds per-screen injectors. owner holds the MainAppComponent for kinds 0 to 2 and the
 * InputEditor for kind 3, and create() casts it back by kind, so a mismatched pair throws
 * ClassCastException.
 */
public final class MainActivityFactory implements AndroidInjector.Factory {
    // Kind 3 builds the activity component from the app component; the other kinds build fragment injectors.
    public final int kind;
    public final Object owner;

    @Override
    public final AndroidInjector create(Object obj) {
        // Any kind other than 0, 1 or 2 falls through to default, which casts owner to
        // InputEditor.
        switch (this.kind) {
            case 0:
                HomeScreenFragment homeScreenFragment = (HomeScreenFragment) obj;
                // A null argument passes the cast but throws NullPointerException here, before any
                // injector is built.
                homeScreenFragment.getClass();
                return new HomeScreenInjector((MainAppComponent) this.owner);
            case 1:
                StickerPackFragment stickerPackFragment = (StickerPackFragment) obj;
                stickerPackFragment.getClass();
                return new StickerPackInjector((MainAppComponent) this.owner);
            case 2:
                VibesTabsFragment vibesTabsFragment = (VibesTabsFragment) obj;
                vibesTabsFragment.getClass();
                return new TabsFactory((MainAppComponent) this.owner, 8);
            default:
                MainAppActivity mainAppActivity = (MainAppActivity) obj;
                mainAppActivity.getClass();
                return new MainAppComponent((BrowserComponentDependencies) this.owner, mainAppActivity);
        }
    }

    public MainActivityFactory(BrowserComponentDependencies inputEditor, MainAppComponent mainAppComponent, int i) {
        this.kind = i;
        this.owner = mainAppComponent;
    }

    /**
     * Only kind 3 stores the InputEditor as owner, as the default branch expects.
     */
    public MainActivityFactory(BrowserComponentDependencies inputEditor) {
        this.kind = 3;
        this.owner = inputEditor;
    }
}
