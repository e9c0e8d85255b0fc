/*
 * A dagger factory whose get builds a fresh ItemSources on every call.
 */
package app.di3;

public final class ItemSourcesFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new ItemSources();
    }
}
