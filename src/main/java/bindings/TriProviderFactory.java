package bindings;

import com.qualeren.sdk.ump.di.ConsentComponent;
import com.qualeren.sdk.ump.internal.UmpConsentManager;

import javax.inject.Provider;

/**
 * Dagger's factories of the SDK bindings built from three providers, merged into one class: kind
 * picks what get() builds (each get() a new object; the graph memoises it).
 */
public final class TriProviderFactory implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final int kind;

    public TriProviderFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int kind) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 6:
                // The consent interactor: the manager as observer (first) and as refresher (third);
                // the initializer (second) is the same memoised manager.
                secondProvider.get();
                return new ConsentComponent((UmpConsentManager) firstProvider.get(),
                        (UmpConsentManager) thirdProvider.get());
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
