/*
 * Builds the settings toolbar button by wiring its dependency graph by hand. Providers are drawn
 * from the app-wide component in ComponentHolder.instance and from the keyboard component passed
 * in. They feed the settings view and model factories, which in turn feed the presenter factory.
 * The presenter is wrapped in a Lazy and handed to SettingsButton together with the keyboard's
 * navigator. ComponentHolder.instance must be set before create runs.
 */
package app.keyboard2;

import android.content.Context;

import app.buttons.SettingsButton;
import app.di3.BrowserComponentDependencies;
import app.di3.ComponentHolder;
import app.keyboard.core.ButtonBase;
import app.keyboard.core.KeyboardComponent;
import app.keyboard.core.Navigator;

import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton;
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsModel_Factory;
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsPresenter_Factory;
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsView_Factory;
import com.jalbedor.buttons.ToolbarButtonAdapter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsToolbarButtonAdapter implements ToolbarButtonAdapter {
    @Override
    public final ButtonBase create(Context context, KeyboardComponent components, KeyboardToolbarButton button) {
        // The context and the toolbar button are only null-checked; the button built does not
        // depend on them.
        Intrinsics.checkNotNullParameter(context, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(components, "components");
        Intrinsics.checkNotNullParameter(button, "<anonymous parameter 2>");
        BrowserComponentDependencies browserComponentDependencies = ComponentHolder.instance;
        if (browserComponentDependencies != null) {
            SettingsAppProvider delegateProvider = new SettingsAppProvider(browserComponentDependencies, 13);
            SettingsKeyboardProvider lazyProvider = new SettingsKeyboardProvider(components, 10);
            SettingsKeyboardProvider lazyProvider2 = new SettingsKeyboardProvider(components, 6);
            SettingsKeyboardProvider lazyProvider3 = new SettingsKeyboardProvider(components, 8);
            SettingsAppProvider delegateProvider2 = new SettingsAppProvider(browserComponentDependencies, 16);
            SettingsAppProvider delegateProvider3 = new SettingsAppProvider(browserComponentDependencies, 15);
            SettingsModuleProvider switchProvider = new SettingsModuleProvider(delegateProvider3, 2);
            // DoubleCheck.provider memoizes, so the view factory and the model factory receive the
            // same single instance from this provider.
            Provider sharedProvider = DoubleCheck.provider(new SettingsModuleProvider(delegateProvider3, switchProvider, delegateProvider, 4));
            SettingsView_Factory settingsView_Factory = new SettingsView_Factory(delegateProvider, lazyProvider, lazyProvider2, lazyProvider3, delegateProvider2, sharedProvider);
            // The error presenter (a toast of the context and main handler) is the app component's.
            Provider presenterFactory = browserComponentDependencies.errorPresenterProvider;
            SettingsAppProvider delegateProvider5 = new SettingsAppProvider(browserComponentDependencies, 12);
            // Wraps the existing keyboard component so it can go where a Provider is expected.
            Factory componentFactory = InstanceFactory.create(components);
            SettingsKeyboardProvider lazyProvider4 = new SettingsKeyboardProvider(components, 9);
            SettingsKeyboardProvider lazyProvider5 = new SettingsKeyboardProvider(components, 7);
            SettingsModuleProvider moduleProvider2 = new SettingsModuleProvider(delegateProvider, 21);
            SettingsModel_Factory settingsModel_Factory = new SettingsModel_Factory(delegateProvider, sharedProvider, delegateProvider5, componentFactory, lazyProvider4, lazyProvider5, moduleProvider2);
            // DoubleCheck.lazy delays building the presenter, and with it the view and model,
            // until the first get, and then returns that same presenter.
            Lazy presenterLazy = DoubleCheck.lazy(new SettingsPresenter_Factory(settingsView_Factory, presenterFactory, delegateProvider5, settingsModel_Factory));
            Navigator navigator = components.getNavigator();
            Intrinsics.checkNotNullExpressionValue(navigator, "getNavigator(...)");
            return new SettingsButton(presenterLazy, navigator);
        }
        // Without the app component this throws Kotlin's UninitializedPropertyAccessException; the
        // throw null that follows only gives the method a required terminal statement.
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }
}
