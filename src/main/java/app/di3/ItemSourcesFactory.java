package app.di3;

public final class ItemSourcesFactory implements Wa.d_2 {
    @Override
    public final Object get() {
        return new ItemSources();
    }
}
