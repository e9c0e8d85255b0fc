/*
 * A Kotlin suspend lambda that clears stored theme data for a ThemeRepository. It deletes two
 * registry entries from BrowserComponentRegistry using the repository's context and hands the
 * app's themes directory to jb.k_2.t. It finishes in one step without suspending. invoke builds a
 * fresh instance on each call, so the captured repository is shared but no coroutine state carries
 * over between calls.
 */
package app.theme2;

import java.io.File;

import app.util2.CommonUtils;

import app.ui.BrowserComponentRegistry;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ClearThemeCacheAction extends SuspendLambda implements Function2 {
    public final ThemeRepository repository;

    public ClearThemeCacheAction(ThemeRepository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearThemeCacheAction clearThemeCacheAction = new ClearThemeCacheAction(repository, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invoke ignores its first argument, throws away the result of invokeSuspend and always
        // returns Unit.
        clearThemeCacheAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearThemeCacheAction(repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        t6.b_2.Q(obj);
        ThemeRepository themeRepository = repository;
        // Both entry names pass through CommonUtils.toKeyboardName before deletion instead of
        // being used as written.
        BrowserComponentRegistry.delete(themeRepository.context, CommonUtils.toKeyboardName("DownloadableThemesRepo"));
        BrowserComponentRegistry.delete(themeRepository.context, CommonUtils.toKeyboardName("SimpleKeyboardThemesRepo"));
        // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory if it does not exist
        // yet, so the call below always receives a directory.
        File dir = themeRepository.context.getDir("themes", 0);
        Intrinsics.checkNotNullExpressionValue(dir, "getDir(...)");
        jb.k_2.t(dir);
        return Unit.INSTANCE;
    }
}
