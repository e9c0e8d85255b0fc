package appstate;

import android.content.Context;

import app.core.AppHelpers;
import app.di3.BrowserComponentDependencies;
import app.di3.ComponentHolder;
import app.fixit.Container;

/**
 * Holds the fix-with-AI container (the chat's message repository, the language preferences and the
 * completion client) that the toolbar's fix-with-AI button reads when it opens.
 */
public final class AppHolder {
    public static Container container;

    /** Builds the container over the application's root component, once per root component. */
    public static synchronized void inject(Context context) {
        Context app = context.getApplicationContext();
        BrowserComponentDependencies root = ComponentHolder.init(app, AppHelpers.sdkConfig(app));
        if (container == null || container.root != root) {
            container = new Container(root);
        }
    }
}
