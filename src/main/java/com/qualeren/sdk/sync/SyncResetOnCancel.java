/*
 * The coroutine body launched by SyncController's constructor. invoke makes a fresh copy bound to
 * the given continuation and runs invokeSuspend once. The body never suspends: it cancels all sync
 * work, then runs clearAllData only when a stored user locale exists and differs from the current
 * locale tag.
 */
package com.qualeren.sdk.sync;

import kotlin.Unit;
import app.core.LogFacade;
import kotlin.coroutines.Continuation;
import com.qualeren.sdk.internal.framework.data.LocaleTracker;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class SyncResetOnCancel extends SuspendLambda implements Function1<Object, Object> {
    public final SyncController syncManager;

    public SyncResetOnCancel(SyncController syncController, Continuation continuation) {
        super(1, continuation);
        this.syncManager = syncController;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SyncResetOnCancel(this.syncManager, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((SyncResetOnCancel) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SyncController syncManager;

        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the value the body resumed with is a failure result, its exception is rethrown here.
        kotlin.ResultKt.throwOnFailure(obj);

        syncManager = this.syncManager;
        syncManager.syncWorkerLauncher.cancelAllSyncWork();

        LocaleTracker localeDetector = syncManager.localeDetector;
        String storedLocale = localeDetector.preferences.userLocale.get();
        // No stored locale means nothing was saved, so no reset happens; a stored "en" against a
        // current "fr" triggers the reset.
        if (storedLocale != null && !storedLocale.equals(localeDetector.getLocaleTag())) {
            LogFacade.logger.log("** Performing sync reset as a result of cancellation. **");
            try {
                SyncController.clearAllData(syncManager);
            } catch (IllegalStateException e) {
                LogFacade.logger.error("** Error during clearAllData() **", e);
            }
        }
        return Unit.INSTANCE;
    }
}
