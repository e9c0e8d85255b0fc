package privatecomponent;

import android.telephony.TelephonyManager;

import app.network.TelephonyState;

import javax.inject.Provider;

/**
 * Dagger's factories of the SDK bindings that take one dependency (a provider or the owning
 * module), merged into one class: kind picks what get() builds (each get() a new object).
 */
public final class SingleFactory implements Provider {
    public final Object dependency;
    public final int kind;

    public SingleFactory(Object dependency, int kind) {
        this.dependency = dependency;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 14:
                // The phone's network state over the telephony service.
                return new TelephonyState((TelephonyManager) ((Provider) dependency).get());
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
