/*
 * Suspend lambda whose body calls ThemeRepository.fetchAvailableThemes with the captured
 * repository and returns whatever that call yields.
 */
package app.theme2;

import app.util.DbUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ThemeRefreshLambda extends SuspendLambda implements Function2 {
    public final ThemeRepository repository;

    public ThemeRefreshLambda(ThemeRepository repository, Continuation bodyObj) {
        super(2, bodyObj);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation bodyContinuation) {
        // Gives each run its own instance bound to the caller's continuation; the scope argument
        // is not kept.
        return new ThemeRefreshLambda(this.repository, bodyContinuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws first if the value resumed with is a failed Result, so fetchAvailableThemes is
        // not called in that case.
        DbUtil.throwOnFailure(obj);
        return ThemeRepository.fetchAvailableThemes(this.repository);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object bodyContinuation) {
        // Creates the bound copy and runs its body directly, with Unit as the resume value.
        return ((ThemeRefreshLambda) create((CoroutineScope) coroutineScope, (Continuation) bodyContinuation)).invokeSuspend(Unit.INSTANCE);
    }
}
