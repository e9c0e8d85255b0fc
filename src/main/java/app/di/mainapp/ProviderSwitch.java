package app.di.mainapp;

/**
 * Each kind maps to one factory kind, for example kind 1 gives MainActivityFactory kind 2 and kind
 * 2 gives FeatureFactory kind 5. This mapping has to match the fragment class that
 * buildInjectorMap pairs with each provider.
 */
public final class ProviderSwitch implements javax.inject.Provider {
    // Selects which screen's injector factory get() creates.
    public final int kind;
    public final MainAppComponent component;

    @Override
    public final Object get() {
        MainAppComponent mainAppComponent = this.component;
        switch (this.kind) {
            case 0:
                return new MainActivityFactory(mainAppComponent.appComponent, mainAppComponent.self, 0);
            case 1:
                return new MainActivityFactory(mainAppComponent.appComponent, mainAppComponent.self, 2);
            case 2:
                return new FeatureFactory(mainAppComponent.appComponent, mainAppComponent.self, 5);
            case 3:
                return new FeatureFactory(mainAppComponent.appComponent, mainAppComponent.self, 4);
            case 4:
                return new FeatureFactory(mainAppComponent.appComponent, mainAppComponent.self, 0);
            case 5:
                return new FeatureFactory(mainAppComponent.appComponent, mainAppComponent.self, 3);
            case 6:
                return new FeatureFactory(mainAppComponent.appComponent, mainAppComponent.self, 2);
            case 7:
                return new FeatureFactory(mainAppComponent.appComponent, mainAppComponent.self, 1);
            // Covers kind 8, the featureProvider, which builds the sticker pack factory.
            default:
                return new MainActivityFactory(mainAppComponent.appComponent, mainAppComponent.self, 1);
        }
    }

    public ProviderSwitch(MainAppComponent mainAppComponent, int i) {
        this.kind = i;
        this.component = mainAppComponent;
    }
}
