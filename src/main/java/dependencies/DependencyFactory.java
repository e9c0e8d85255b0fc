package dependencies;

import android.content.Context;

import com.qualeren.sdk.adverts.ContextHolder;
import com.qualeren.sdk.events.internal.data.EventsDatabaseBuilder;
import com.qualeren.sdk.events.internal.data.UserIdProvider;
import com.qualeren.sdk.internal.di.RemoveAdsBindings;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.repository.qa.QaDumpRegistrar;

import javax.inject.Provider;

/**
 * Dagger's factories of the SDK bindings that take one dependency, merged into one class: kind
 * picks what get() builds from it (each get() a new object). The (module, dependency) form is the
 * events module's database builder.
 */
public final class DependencyFactory implements Provider {
    public static final int EVENTS_DATABASE_BUILDER = -1;

    public final Object module;
    public final Provider dependency;
    public final int kind;

    public DependencyFactory(Provider dependency, int kind) {
        this.module = null;
        this.dependency = dependency;
        this.kind = kind;
    }

    public DependencyFactory(Object module, Provider dependency) {
        this.module = module;
        this.dependency = dependency;
        this.kind = EVENTS_DATABASE_BUILDER;
    }

    @Override
    public Object get() {
        switch (kind) {
            case EVENTS_DATABASE_BUILDER:
                // The builder of events.db; the database holder builds it on first use.
                return new EventsDatabaseBuilder((Context) dependency.get());
            case 2:
                // The remove-ads manager (the remove-ads component's entry point).
                return RemoveAdsBindings.removeAdsManager((Context) dependency.get());
            case 6:
                // The QA dump's registrar: its receiver of the DUMP_* broadcasts is registered here.
                return new QaDumpRegistrar((Context) dependency.get());
            case 8:
                // The holder of the context that the ads SDK is initialised with.
                return new ContextHolder((Context) dependency.get());
            case 10:
                // The daily events user id, kept in the SDK's settings.
                return new UserIdProvider((FrameworkPreferences) dependency.get());
            case 16:
            case 17:
                // The consent manager bound in its refresher (16) and initializer (17) roles: the
                // manager itself.
                return dependency.get();
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
