package delegate;

import javax.inject.Provider;

import privatesdk.PrivateSdk;

/**
 * Dagger's providers of what the search component takes from its component dependency, the SDK's
 * view of the app component (PrivateSdk): kind 26 the application context, 27 the network
 * observer. Each get() reads the app component again; it is not memoised here.
 */
public final class DelegateProvider implements Provider {
    public final PrivateSdk sdkComponent;
    public final int kind;

    public DelegateProvider(PrivateSdk sdkComponent, int kind) {
        this.sdkComponent = sdkComponent;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 26:
                return sdkComponent.getComponent().context;
            case 27:
                return sdkComponent.getComponent().getNetworkObserver();
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
