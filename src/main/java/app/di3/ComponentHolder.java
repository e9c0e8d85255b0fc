package app.di3;

public final class ComponentHolder {
    /**
     * Static and mutable. Readers see null until something assigns it.
     */
    public static BrowserComponentDependencies instance;
}
