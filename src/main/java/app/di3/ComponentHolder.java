package app.di3;

public final class ComponentHolder {
    /**
     * Static and mutable. Readers see null until something assigns it.
     */
    public static BrowserComponentDependencies instance;

    /**
     * The program's start: builds the root component once and runs its start-up jobs (analytics
     * lifecycle tracking, connectivity reporting). Later calls for the same application return the
     * same component; one process has one application, only test runs bring a new one.
     */
    public static synchronized BrowserComponentDependencies init(android.content.Context context, com.qualeren.sdk.MochaSdkConfig config) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            BrowserComponentDependencies component = new BrowserComponentDependencies(context.getApplicationContext(), config);
            instance = component;
            component.getAnalytics().onCreate();
            component.getConnectivitySdk();
        }
        return instance;
    }
}
