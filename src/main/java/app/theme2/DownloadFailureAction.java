/*
 * A suspend lambda that passes a theme id and the exception from a failed download to
 * ThemeRepository.reportDownloadError, then finishes without suspending. Each invoke builds a new
 * instance holding the captured repository, id and error, runs it at once, and returns Unit
 * whatever invokeSuspend produced.
 */
package app.theme2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class DownloadFailureAction extends SuspendLambda implements Function2 {
    public final ThemeRepository repository;
    public final String themeId;
    public final Exception error;

    public DownloadFailureAction(ThemeRepository repository, String themeId, java.lang.Exception error, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.themeId = themeId;
        this.error = error;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DownloadFailureAction downloadFailureAction = new DownloadFailureAction(repository, themeId, error, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        downloadFailureAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadFailureAction(repository, themeId, error, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes through t6.b_2.Q before any work is done, the same as in the
        // other theme actions.
        t6.b_2.Q(obj);
        ThemeRepository.reportDownloadError(repository, themeId, error);
        return Unit.INSTANCE;
    }
}
