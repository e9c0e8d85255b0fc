package privatecomponent;

import android.telephony.TelephonyManager;

import app.network.TelephonyState;

import javax.inject.Provider;
import kotlinx.coroutines.Dispatchers;
import com.qualeren.sdk.internal.framework.database.EmojiStore;
import com.qualeren.sdk.emoji.data.EmojiRepositoryImpl;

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
            case 7:
                // The emoji repository over the emoji data source.
                return new EmojiRepositoryImpl((EmojiStore) ((Provider) dependency).get());
            case 8:
                // The emoji module's IO dispatcher.
                return Dispatchers.getIO();
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
