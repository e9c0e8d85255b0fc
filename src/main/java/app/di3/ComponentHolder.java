package app.di3;

public final class ComponentHolder {
    /**
     * Static and mutable. Readers see null until something assigns it.
     */
    public static BrowserComponentDependencies instance;

    /**
     * The program's start: builds the root component once and runs its start-up jobs (analytics
     * lifecycle tracking, connectivity reporting). Later calls return the same component.
     */
    public static synchronized BrowserComponentDependencies init(android.content.Context context, com.qualeren.sdk.MochaSdkConfig config) {
        if (instance == null) {
            BrowserComponentDependencies component = new BrowserComponentDependencies(context.getApplicationContext(), config);
            instance = component;
            component.getAnalytics().onCreate();
            component.getConnectivitySdk();
        }
        return instance;
    }
}
