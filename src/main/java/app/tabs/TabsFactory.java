package app.tabs;

import app.di.mainapp.MainAppComponent;

import dagger.android.AndroidInjector;

import themes.pager.VibesTabsFragment;

/**
 * The themes tab's injector (MainActivityFactory kind 2). VibesTabsFragment has no injected members
 * (its pages are injected on their own as they attach), so, as Dagger's injector for such a class,
 * it only checks the type.
 */
public final class TabsFactory implements AndroidInjector<Object> {
    public final MainAppComponent component;
    public final int kind;

    public TabsFactory(MainAppComponent component, int kind) {
        this.component = component;
        this.kind = kind;
    }

    @Override
    public void inject(Object obj) {
        VibesTabsFragment fragment = (VibesTabsFragment) obj;
        fragment.getClass();
    }
}
