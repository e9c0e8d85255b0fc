package provided;

import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder;
import com.qualeren.sdk.internal.commons.ConfigProvider;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import com.qualeren.sdk.vibes.VibesSdk;
import com.qualeren.sdk.vibes.VibeRepository;
import com.qualeren.sdk.internal.di.module.InternalModuleFactory;
import com.qualeren.sdk.internal.di.module.InternalModule;
import com.qualeren.sdk.di.SdkFeatures;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;

/**
 * Dagger's factories of the SDK bindings provided from one other binding, merged into one class:
 * kind picks what get() makes of the provided value (each get() a new object). The
 * (module, provider, kind) form passes the module the binding belongs to.
 */
public final class ProvidedFactory implements Provider {
    public final Object module;
    public final Provider provider;
    public final int kind;

    public ProvidedFactory(Provider provider, int kind) {
        this(null, provider, kind);
    }

    public ProvidedFactory(Object module, Provider provider, int kind) {
        this.module = module;
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 6:
                // The events database holder over its builder (the database opens on first use).
                return new EventsDatabaseHolder((ConfigProvider) provider.get());
            case 4:
            case 5:
                // The emoji module's bindings of the data source and of the repository to their
                // interfaces: the provided object itself.
                return provider.get();
            case 9:
                // The consent manager bound in its observer role: the manager itself.
                return provider.get();
            case 7:
                // mocha.db over its builder (the database opens on first use).
                return new DatabaseProvider((ConfigProvider) provider.get());
            case 3:
                // The SDK features: the vibes sdk over the vibe repository, and the adverts
                // repository's results (the repositories module's kind 2).
                return new SdkFeatures(new VibesSdk((VibeRepository) provider.get()),
                        DoubleCheck.provider(new InternalModuleFactory(new InternalModule(0), 2)));
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
