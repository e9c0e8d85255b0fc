/*
 * Lifecycle callback holding the application. On onCreate it launches StartupJob in a new main
 * scope and passes itself to the job.
 */
package app.startup;

import app.core.LaunchKt;
import app.core.LifecycleCallback;

import com.calsara.keyboard.CalsaraApplication;

import kotlinx.coroutines.CoroutineScopeKt;

public final class StartupInitializer implements LifecycleCallback {
    public final CalsaraApplication application;

    public StartupInitializer(CalsaraApplication app) {
        this.application = app;
    }

    @Override
    public final void onCreate() {
        LaunchKt.launch(3, CoroutineScopeKt.MainScope(), null, new StartupJob(this, null));
    }
}
