/*
 * Supplies one shared instance, INSTANCE, so callers need not create a new listener each time.
 */
package ui.text;

import androidx.compose.ui.text.TextLayoutResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Default one-argument callback. It accepts a TextLayoutResult and ignores it.
 */
public final class NoOpConsumer extends Lambda implements Function1 {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer(1);

    public NoOpConsumer(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null argument fails checkNotNullParameter and any other type fails the cast, so only a
        // real TextLayoutResult passes.
        Intrinsics.checkNotNullParameter((TextLayoutResult) obj, "it");
        return Unit.INSTANCE;
    }
}
