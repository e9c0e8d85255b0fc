/*
 * Fills a HomeScreenFragment's five injected fields from one MainAppComponent on each inject call;
 * the navigator and HomeScreenConfig are new each time, and the ViewModelFactory maps only
 * HomePresenter.class to the component's mainPresenter.
 */
package app.di.mainapp;

import app.home.HomeNavigator;
import app.home.HomePresenter;
import app.home.HomeScreenConfig;
import app.home.HomeScreenFragment;

import dagger.android.AndroidInjector;

import java.util.Collections;

/**
 * The home screen's injector (MainActivityFactory kind 0): fills HomeScreenFragment's fields from
 * the main app's component and the root component.
 */
public final class HomeScreenInjector implements AndroidInjector<Object> {
    public final MainAppComponent component;

    public HomeScreenInjector(MainAppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object obj) {
        // Any object other than a HomeScreenFragment throws ClassCastException here.
        HomeScreenFragment fragment = (HomeScreenFragment) obj;
        MainAppComponent c = this.component;
        fragment.navigator = new HomeNavigator(c.activity.navigator, c.appComponent.linkOpener());
        fragment.homeState = new ViewModelFactory(Collections.singletonMap(HomePresenter.class, c.mainPresenter));
        fragment.homeScreenConfig = new HomeScreenConfig();
        // The activity itself serves as the fragment's toolbar.
        fragment.mainAppToolbar = c.activity;
        fragment.analytics = c.appComponent.getAnalytics();
    }
}
