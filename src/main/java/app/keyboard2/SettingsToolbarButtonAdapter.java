package app.keyboard2;

import android.content.Context;

import app.buttons.SettingsButton;
import app.core.ModuleFactory;
import app.di2.CompositeProvider;
import app.di3.BrowserComponentDependencies;
import app.di3.ComponentHolder;
import app.keyboard.core.ButtonBase;
import app.keyboard.core.KeyboardComponent;
import app.keyboard.core.Navigator;
import app.modules.ModuleProvider;
import app.providers.DelegateProvider;
import app.providers.LazyProvider;
import app.switching.SwitchProvider;
import app.theme.picker.PresenterFactory;

import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton;
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsModel_Factory;
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsPresenter_Factory;
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsView_Factory;
import com.jalbedor.buttons.ToolbarButtonAdapter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the settings toolbar button. It wires the settings view, model and presenter factories
 * from the browser dependencies and the keyboard component.
 */
public final class SettingsToolbarButtonAdapter implements ToolbarButtonAdapter {
    @Override
    public final ButtonBase create(Context context, KeyboardComponent components, KeyboardToolbarButton button) {
        Intrinsics.checkNotNullParameter(context, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(components, "components");
        Intrinsics.checkNotNullParameter(button, "<anonymous parameter 2>");
        // ComponentHolder.instance must be set before create is called. When it is null, the
        // method throws an uninitialized-property exception naming "component".
        BrowserComponentDependencies browserComponentDependencies = ComponentHolder.instance;
        if (browserComponentDependencies != null) {
            DelegateProvider delegateProvider = new DelegateProvider(browserComponentDependencies, 13);
            LazyProvider lazyProvider = new LazyProvider(components, 10);
            LazyProvider lazyProvider2 = new LazyProvider(components, 6);
            LazyProvider lazyProvider3 = new LazyProvider(components, 8);
            DelegateProvider delegateProvider2 = new DelegateProvider(browserComponentDependencies, 16);
            DelegateProvider delegateProvider3 = new DelegateProvider(browserComponentDependencies, 15);
            SwitchProvider switchProvider = new SwitchProvider(delegateProvider3, 2);
            // DoubleCheck.provider memoizes this provider, so the view factory and the model
            // factory get one shared instance per created button.
            Provider sharedProvider = DoubleCheck.provider(new CompositeProvider(delegateProvider3, switchProvider, delegateProvider, 4));
            SettingsView_Factory settingsView_Factory = new SettingsView_Factory(delegateProvider, lazyProvider, lazyProvider2, lazyProvider3, delegateProvider2, sharedProvider);
            DelegateProvider delegateProvider4 = new DelegateProvider(browserComponentDependencies, 14);
            ModuleFactory moduleFactory = new ModuleFactory(delegateProvider, delegateProvider4, 1);
            ModuleProvider moduleProvider = new ModuleProvider(delegateProvider, 3);
            PresenterFactory presenterFactory = new PresenterFactory(moduleFactory, moduleProvider, 1);
            DelegateProvider delegateProvider5 = new DelegateProvider(browserComponentDependencies, 12);
            Factory componentFactory = InstanceFactory.create(components);
            LazyProvider lazyProvider4 = new LazyProvider(components, 9);
            LazyProvider lazyProvider5 = new LazyProvider(components, 7);
            ModuleProvider moduleProvider2 = new ModuleProvider(delegateProvider, 21);
            SettingsModel_Factory settingsModel_Factory = new SettingsModel_Factory(delegateProvider, sharedProvider, delegateProvider5, componentFactory, lazyProvider4, lazyProvider5, moduleProvider2);
            // DoubleCheck.lazy defers building the presenter until the first get. Every later get
            // returns that same presenter.
            Lazy presenterLazy = DoubleCheck.lazy(new SettingsPresenter_Factory(settingsView_Factory, presenterFactory, delegateProvider5, settingsModel_Factory));
            Navigator navigator = components.getNavigator();
            com.bumptech.glide.c_2.k(navigator);
            return new SettingsButton(presenterLazy, navigator);
        }
        // throwUninitializedPropertyAccessException always throws. The throw null is never
        // reached; it only satisfies Java's rule that the method must return or throw.
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }
}
