package app.keyboard2;

import app.di3.BrowserComponentDependencies;

import javax.inject.Provider;

/**
 * The settings button's providers of what it takes from the app component, by kind: 12 the
 * analytics, 13 the application context, 14 the main handler, 15 the keyboard themes (the
 * repository of the selected theme), 16 the link opener. Each get() reads the component's
 * scoped provider, so all share one instance.
 */
public final class SettingsAppProvider implements Provider {
    public final BrowserComponentDependencies component;
    public final int kind;

    public SettingsAppProvider(BrowserComponentDependencies component, int kind) {
        this.component = component;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 12:
                return component.analyticsProvider.get();
            case 13:
                return component.context;
            case 14:
                return component.handlerProvider.get();
            case 15:
                return component.themeRepositoryProvider.get();
            case 16:
                return component.linkOpenerProvider.get();
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
