package app.ads.banner;

import app.cache.config.EditorHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Failure listener that does nothing. destroy() installs it so a late ad failure no longer reaches
 * the presenter's own listener.
 */
public final class NoOpAdFailedListener extends Lambda implements Function1 {
    public static final NoOpAdFailedListener INSTANCE = new NoOpAdFailedListener(1);

    public NoOpAdFailedListener(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        // Still rejects a null argument.
        Intrinsics.checkNotNullParameter((EditorHolder) obj, "it");
        return Unit.INSTANCE;
    }
}
