/*
 * Supplies one shared callback that takes a single argument, unboxes it as a Number and returns
 * Unit without doing anything else. QuickLinksView starts with DEFAULT until a real click handler
 * is set.
 */
package app.search;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NoOpIntCallback extends Lambda implements Function1 {
    public static final NoOpIntCallback DEFAULT = new NoOpIntCallback(1);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Number)obj).intValue();
        return Unit.INSTANCE;
    }

    public NoOpIntCallback(int arity) {
        super(arity);
    }
}
