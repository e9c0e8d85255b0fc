/*
 * Builds a new Handler bound to the main Looper on every createMainHandler call.
 */
package app.di3;

import android.os.Handler;
import android.os.Looper;

public abstract class MainHandlerFactory implements dagger.internal.Factory {
    public static Handler createMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
