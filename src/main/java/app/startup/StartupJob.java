package app.startup;

import com.calsara.keyboard.features.mainApp.notifications.ContentUpdatesScheduler;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The program's start-up work, which StartupInitializer launches once per application: from then
 * on every sync status that the SDK reports goes to ContentUpdatesScheduler, which queues the
 * new-content check (ContentUpdatesWorker) once vibes and keyboard themes are fully synced while
 * the keyboard is activated.
 */
public final class StartupJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StartupInitializer owner;

    public StartupJob(StartupInitializer owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartupJob(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ContentUpdatesScheduler.follow(this.owner.application);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StartupJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
