/*
 * Dagger factory keyed by the id fixed at construction: for id 7, get() resolves the three
 * providers in field order, casts them to an offline interceptor, an OkHttp interceptor and the
 * SDK config, and returns a new FilterParams on each call.
 */
package componentfactories;

import app.core.OfflineInterceptor;
import app.social.filters.FilterParams;
import com.qualeren.sdk.MochaSdkConfig;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.Interceptor;

/** Id 7: the social feed client's settings (its interceptors and the SDK config). */
public final class ModuleProvider implements Factory<Object> {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final int id;

    public ModuleProvider(Provider first, Provider second, Provider third, int id) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.id = id;
    }

    @Override
    public Object get() {
        if (this.id == 7) {
            return new FilterParams((OfflineInterceptor) this.first.get(), (Interceptor) this.second.get(), (MochaSdkConfig) this.third.get());
        }
        // Any other id has no binding here; the AssertionError's message is that id.
        throw new AssertionError(this.id);
    }
}
