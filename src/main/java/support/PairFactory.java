package support;

import android.net.ConnectivityManager;

import app.network.NetworkMonitorImpl;
import app.network.TelephonyState;

import javax.inject.Provider;

/**
 * Dagger's factories of the SDK bindings that take two dependencies, merged into one class: kind
 * picks what get() builds (each get() a new object; the graph memoises it).
 */
public final class PairFactory implements Provider {
    public final Provider first;
    public final Provider second;
    public final int kind;

    public PairFactory(Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 3:
                // The connectivity monitor: the connectivity service and the phone's network state.
                return new NetworkMonitorImpl((ConnectivityManager) first.get(), (TelephonyState) second.get());
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
