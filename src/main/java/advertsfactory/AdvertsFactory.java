package advertsfactory;

import android.content.Context;

import com.qualeren.sdk.adverts.ContextHolder;
import com.qualeren.sdk.adverts.MochaAdvertsSdk;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;

import javax.inject.Provider;

/**
 * Dagger's factories of the SDK bindings that take five dependencies, merged into one class: kind
 * picks what get() builds (each get() a new object; the graph memoises it).
 */
public final class AdvertsFactory implements Provider {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;
    public final Provider fifth;
    public final int kind;

    public AdvertsFactory(Provider first, Provider second, Provider third, Provider fourth, Provider fifth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 4:
                // The adverts sdk: context, campaign, client config, the user id the ad server URL
                // carries, and the holder of the context the ads SDK is initialised with.
                return new MochaAdvertsSdk((Context) first.get(), (String) second.get(), (ClientConfigHolder) third.get(),
                        (String) fourth.get(), (ContextHolder) fifth.get());
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
