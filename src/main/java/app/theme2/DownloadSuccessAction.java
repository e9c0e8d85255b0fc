/*
 * A suspend lambda that tells the repository's errorListener a theme has finished downloading by
 * passing it a DownloadSuccess carrying the theme's id. Unlike the sibling actions, invoke returns
 * whatever invokeSuspend returns.
 */
package app.theme2;

import com.qualeren.sdk.KeyboardTheme;

import app.emoji.KeyboardActionLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class DownloadSuccessAction extends SuspendLambda implements Function2 {
    public final ThemeRepository repository;
    public final KeyboardTheme theme;

    /**
     * The argument order here is repository, continuation, theme, and both create and invoke keep
     * that order.
     */
    public DownloadSuccessAction(ThemeRepository repository, Continuation continuation, KeyboardTheme theme) {
        super(2, continuation);
        this.repository = repository;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return new DownloadSuccessAction(repository, (Continuation) obj2, theme).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new DownloadSuccessAction(repository, completion, theme);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        t6.b_2.Q(result);
        KeyboardActionLambda function1 = repository.errorListener;
        if (function1 != null) {
            function1.invoke(new DownloadSuccess(theme.getId()));
            return Unit.INSTANCE;
        }
        // With no listener set, the result is null instead of Unit, and invoke passes that null on
        // to its caller.
        return null;
    }
}
