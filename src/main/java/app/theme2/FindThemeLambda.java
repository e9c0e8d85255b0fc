/*
 * Suspend lambda that resolves a theme id to a ThemeReference. It first scans the repository's
 * themes collection for an entry with an equal themeId and, only when none matches, asks
 * loadInstalledTheme. If neither yields a reference, it throws a MochaSdkException naming the id.
 */
package app.theme2;

import com.qualeren.sdk.MochaSdkException;

import java.util.Iterator;

import app.keyboard.theme.ThemeReference;
import app.util.DbUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class FindThemeLambda extends SuspendLambda implements Function2 {
    public final ThemeRepository repository;
    public final String themeId;

    public FindThemeLambda(ThemeRepository repository, String str, Continuation bodyObj) {
        super(2, bodyObj);
        this.repository = repository;
        this.themeId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation bodyContinuation) {
        return new FindThemeLambda(this.repository, this.themeId, bodyContinuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        DbUtil.throwOnFailure(obj);
        Iterator iterator = ((Iterable) this.repository.themes).iterator();
        String id;
        Object candidate;
        // first cached theme whose id matches, or null
        do {
            boolean hasNext = iterator.hasNext();
            // Assigned before the hasNext test, so id is set even when the collection is empty and
            // the loop leaves through break.
            id = this.themeId;
            if (!hasNext) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (!Intrinsics.areEqual(((ThemeReference) candidate).themeId, id));
        ThemeReference cached = (ThemeReference) candidate;
        if (cached == null) {
            ThemeReference themeReference = this.repository.loadInstalledTheme(id);
            if (themeReference == null) {
                // Thrown unchecked through sneakyThrow, with a message such as Cannot get theme:
                // c.
                throw sneakyThrow(new MochaSdkException("Cannot get theme: " + id));
            }
            return themeReference;
        }
        return cached;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object bodyContinuation) {
        // Binds a fresh copy to the given continuation and runs its body at once, returning the
        // reference or throwing.
        return ((FindThemeLambda) create((CoroutineScope) coroutineScope, (Continuation) bodyContinuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
