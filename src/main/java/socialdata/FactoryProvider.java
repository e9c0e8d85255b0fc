/*
 * Builds one of two OkHttp interceptors, a new one on each get. The form with a FrameworkHelper
 * returns a logging interceptor at BASIC level. The id form with id 0 returns an
 * OfflineInterceptor over a NetworkObserver made from the provided Context, and any other id
 * throws.
 */
package socialdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.core.OfflineInterceptor;
import app.network.NetworkObserver;
import com.qualeren.sdk.internal.framework.data.FrameworkHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The feed client's interceptors: id 0 fails requests at once while offline (OfflineInterceptor);
 * the FrameworkHelper form is the logging interceptor, logging request lines (basic level).
 */
public final class FactoryProvider implements Factory<Object> {
    public final Provider contextProvider;
    public final FrameworkHelper helper;
    public final int id;

    public FactoryProvider(Provider contextProvider, int id) {
        this.contextProvider = contextProvider;
        this.helper = null;
        this.id = id;
    }

    public FactoryProvider(FrameworkHelper helper, Provider contextProvider) {
        this.contextProvider = contextProvider;
        this.helper = helper;
        this.id = -1;
    }

    @Override
    public Object get() {
        // Only whether helper is non-null matters; the helper itself is never used.
        if (this.helper != null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            return interceptor;
        }
        if (this.id == 0) {
            // The Context provider is called only on this path, and the observer's Handler runs on
            // the main looper.
            Context context = (Context) this.contextProvider.get();
            return new OfflineInterceptor(new NetworkObserver(context, new Handler(Looper.getMainLooper())));
        }
        // This also covers the helper constructor when it is given a null helper, because its id
        // is -1.
        throw new AssertionError(this.id);
    }
}
