/*
 * A suspend lambda that reports download progress for one theme. It wraps the captured progress
 * and the theme's id in a Downloading state and passes that state to the repository's
 * errorListener, if one is set. Each invoke creates a fresh instance, runs it synchronously and
 * returns Unit.
 */
package app.theme2;

import com.qualeren.sdk.KeyboardTheme;

import app.emoji.KeyboardActionLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class DownloadProgressAction extends SuspendLambda implements Function2 {
    public final ThemeRepository repository;
    public final KeyboardTheme theme;
    public final float progress;

    public DownloadProgressAction(ThemeRepository repository, KeyboardTheme theme, float progress, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.theme = theme;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DownloadProgressAction downloadProgressAction = new DownloadProgressAction(repository, theme, progress, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        downloadProgressAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadProgressAction(repository, theme, progress, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        t6.b_2.Q(obj);
        // errorListener receives this progress state and also the DownloadSuccess sent by
        // DownloadSuccessAction. When it is null the update is dropped, and Unit is still
        // returned.
        KeyboardActionLambda function1 = repository.errorListener;
        if (function1 != null)
        {
            function1.invoke(new Downloading(progress, theme.getId()));
        }
        return Unit.INSTANCE;
    }
}
