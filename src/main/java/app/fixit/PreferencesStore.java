/*
 * Pairs an I/O coroutine dispatcher with shared preferences and requires both to be non-null. It
 * also sets up a store built lazily by LanguageStoreFactory, which is created on first access
 * rather than at construction.
 */
package app.fixit;

import android.content.SharedPreferences;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;


public final class PreferencesStore {
    public final CoroutineDispatcher ioDispatcher;
    public final Lazy lazyStore;
    public final SharedPreferences preferences;

    public PreferencesStore(CoroutineDispatcher ioDispatcher, SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.ioDispatcher = ioDispatcher;
        this.preferences = sharedPreferences;
        // This runs after both fields are assigned, so the factory receives an instance whose
        // dispatcher and preferences are already set.
        this.lazyStore = LazyKt.lazy(new LanguageStoreFactory(this));
    }
}
