package app.fixit;

import kotlin.jvm.functions.Function0;

/**
 * The preferences store's piece of the merged app/dispatch/DispatchLambda: builds the translation
 * language store over the store's preferences when it is first read.
 */
public final class LanguageStoreFactory implements Function0<LanguageStore> {
    public final PreferencesStore store;

    public LanguageStoreFactory(PreferencesStore store) {
        this.store = store;
    }

    @Override
    public LanguageStore invoke() {
        return new LanguageStore(store.preferences);
    }
}
