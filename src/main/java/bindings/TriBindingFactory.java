package bindings;

import com.qualeren.sdk.events.internal.data.EventStore;
import com.qualeren.sdk.events.internal.data.UserIdProvider;
import com.qualeren.sdk.gifs.MochaGifsSdk;
import com.qualeren.sdk.gifs.internal.LocaleHolder;
import com.qualeren.sdk.gifs.internal.TenorApi;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.squareup.moshi.Moshi;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import com.qualeren.sdk.vibes.VibeRepository;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;

/**
 * Dagger's factories of the SDK bindings that take three dependencies, merged into one class:
 * kind picks what get() builds, and each get() builds a new object (the graph memoises it
 * through DoubleCheck). In the (a, b, c, kind, variant) form the second and third providers
 * swap places, as the generated code passes them.
 */
public final class TriBindingFactory implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final int kind;

    public TriBindingFactory(Provider first, Provider second, Provider third, int kind) {
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
        this.kind = kind;
    }

    public TriBindingFactory(Provider first, Provider third, Provider second, int kind, boolean variant) {
        this(first, second, third, kind);
    }

    @Override
    public Object get() {
        switch (kind) {
            case 5:
                // The events store: Moshi, the client config and the daily events user id.
                return new EventStore((Moshi) firstProvider.get(), (ClientConfigHolder) thirdProvider.get(),
                        (UserIdProvider) secondProvider.get());
            case 6:
                // The GIFs sdk: the client key (its user agent), the GIF API and the locale.
                return new MochaGifsSdk((String) firstProvider.get(), (TenorApi) thirdProvider.get(),
                        (LocaleHolder) secondProvider.get());
            case 7:
                // The vibe repository: mocha.db, Moshi and the IO dispatcher its queries run on.
                return new VibeRepository((DatabaseProvider) firstProvider.get(), (Moshi) secondProvider.get(),
                        (CoroutineDispatcher) thirdProvider.get());
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
