/*
 * A Dagger Factory whose get() switches on id: id 3 builds a new AppContextHolder from the context
 * the provider gives at that call, with nothing cached here.
 */
package derived;

import android.content.Context;

import app.errorhandling.AppContextHolder;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Bindings derived from the application context: id 3 is the error messages' AppContextHolder. */
public final class DerivedProvider implements Factory<Object> {
    public final Provider contextProvider;
    public final int id;

    public DerivedProvider(Provider contextProvider, int id) {
        this.contextProvider = contextProvider;
        this.id = id;
    }

    @Override
    public Object get() {
        if (this.id == 3) {
            return new AppContextHolder((Context) this.contextProvider.get());
        }
        // Any other id fails, with the id as the error's message.
        throw new AssertionError(this.id);
    }
}
