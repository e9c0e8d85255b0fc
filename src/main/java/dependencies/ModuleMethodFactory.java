package dependencies;

import com.qualeren.sdk.internal.di.ComponentHolder;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;
import com.qualeren.sdk.internal.framework.links.QuickLinkUrlBuilder;
import com.qualeren.sdk.internal.repository.keyboardthemes.KeyboardThemesRepository;
import com.qualeren.sdk.internal.repository.location.LocationRepository;
import com.qualeren.sdk.internal.repository.monetisation.MonetisationRepository;

import privatesdk.PrivateSdk;

import javax.inject.Provider;

/**
 * Dagger's factories of the SDK bindings that a module's provides-method makes with no other
 * dependency in the component (the repositories read what they need from the components that
 * start stored before them), merged into one class: kind picks the method (each get() a new
 * object; the graph memoises it).
 */
public final class ModuleMethodFactory implements Provider {
    public final Object module;
    public final int kind;

    public ModuleMethodFactory(Object module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 26:
                // The keyboard themes repository (it reads the framework component on use).
                return new KeyboardThemesRepository();
            case 28:
                // The location repository; building it starts the location updates.
                return new LocationRepository();
            case 29: {
                // Monetised links and store logos: the framework's signed-link builder and mocha.db.
                FrameworkComponent framework = ComponentHolder.requireFramework();
                MonetisationRepository repository = new MonetisationRepository();
                repository.linkBuilder = (QuickLinkUrlBuilder) framework.linkResolverProvider.get();
                repository.database = framework.database;
                return repository;
            }
            case 20:
                // The app's analytics, from the app component the SDK depends on.
                return PrivateSdk.getPrivateInstance().analytics();
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
