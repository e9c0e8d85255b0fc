/*
 * Serves keyboard-side dependencies to ServiceModule users, built from the application-wide
 * BrowserComponentDependencies and one MochaIME. The constructor wires three providers once.
 * Keyboard analytics uses the shared selector, analytics and database providers plus an IME-based
 * DependencyFactory. The other two come from ButtonStyles fields. Most getters read a part
 * straight from the IME and pass it through com.bumptech.glide.c_2.l before returning it;
 * getEditor goes through DependencyFactory.requireEditor instead.
 */
package app.di3;

import analytics.KeyboardAnalytics;
import app.di.ModuleProvider;
import app.di2.DependencyFactory;
import app.keyboard.core.Editor;
import app.keyboard.core.KeysHandler;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;
import app.keyboard.core.ViewsHandler;
import app.ui3.ButtonStyles;
import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager;
import com.qualeren.keyboard.inputmethod.latin.settings.ImeLanguagesProvider;
import keyboard.themes.ServiceFactory;

public final class KeyboardComponent implements ServiceModule {
    public final BrowserComponentDependencies module;

    public final MochaIME ime;

    public final Wa.d_2 keyboardAnalyticsProvider;

    public final Wa.d_2 handlerProvider;

    public final Wa.d_2 keysProvider;

    /**
     * The casts on the module's selector, analyticsProvider and databaseProvider fields throw
     * ClassCastException if those fields hold other provider types, so such a failure surfaces
     * when the component is built, not when a getter runs.
     */
    public KeyboardComponent(BrowserComponentDependencies browserComponentDependencies, MochaIME mochaIME) {
        this.module = browserComponentDependencies;
        this.ime = mochaIME;
        Wa.c_2 create = Wa.c_2.a(mochaIME);
        DependencyFactory dependencyFactory = new DependencyFactory(create, 3);
        Wa.c_2 selector = (Wa.c_2) browserComponentDependencies.selector;
        ModuleProvider moduleProvider = new ModuleProvider(selector, 21);
        Wa.d_2 analyticsProvider = (Wa.d_2) browserComponentDependencies.analyticsProvider;
        Wa.d_2 databaseProvider = (Wa.d_2) browserComponentDependencies.databaseProvider;
        // Keyboard analytics comes from this provider, so getKeyboardAnalytics casts whatever its
        // get returns to KeyboardAnalytics.
        this.keyboardAnalyticsProvider = Wa.b_2.b(new ServiceFactory(selector, analyticsProvider, dependencyFactory, databaseProvider, moduleProvider, 6));
        this.handlerProvider = Wa.b_2.b(ButtonStyles.smallStyle);
        this.keysProvider = Wa.b_2.b(ButtonStyles.largeStyle);
    }

    @Override
    public final Editor getEditor() {
        // Unlike the other getters, the editor is fetched by a static DependencyFactory helper
        // rather than a direct IME getter.
        return DependencyFactory.requireEditor(this.ime);
    }

    @Override
    public final ImeLanguagesProvider getImeLanguagesProvider() {
        // Called again on every request; nothing from the IME is stored besides the IME itself.
        ImeLanguagesProvider imeLanguagesProvider = this.ime.getImeLanguagesProvider();
        com.bumptech.glide.c_2.l(imeLanguagesProvider);
        return imeLanguagesProvider;
    }

    @Override
    public final KeyboardAnalytics getKeyboardAnalytics() {
        return (KeyboardAnalytics) this.keyboardAnalyticsProvider.get();
    }

    @Override
    public final KeysHandler getKeysHandler() {
        KeysHandler keysHandler = this.ime.getKeysHandler();
        com.bumptech.glide.c_2.l(keysHandler);
        return keysHandler;
    }

    @Override
    public final LifecycleOwner getLifecycleOwner() {
        LifecycleOwner lifecycleOwner = this.ime.getLifecycleOwner();
        com.bumptech.glide.c_2.l(lifecycleOwner);
        return lifecycleOwner;
    }

    @Override
    public final Navigator getNavigator() {
        Navigator navigator = this.ime.getNavigator();
        com.bumptech.glide.c_2.l(navigator);
        return navigator;
    }

    @Override
    public final RichInputMethodManager getRichInputMethodManager() {
        RichInputMethodManager richInputMethodManager = this.ime.getRichInputMethodManager();
        com.bumptech.glide.c_2.l(richInputMethodManager);
        return richInputMethodManager;
    }

    @Override
    public final ViewsHandler getViewsHandler() {
        ViewsHandler viewsHandler = this.ime.getViewsHandler();
        com.bumptech.glide.c_2.l(viewsHandler);
        return viewsHandler;
    }
}
