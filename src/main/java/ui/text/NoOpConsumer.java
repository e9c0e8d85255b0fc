package ui.text;

import B0.t_2;

import Ya.Unit;

import lb.Function1;

import mb.Intrinsics;
import mb.Lambda;

/**
 * Default one-argument callback. It accepts a t_2 and ignores it.
 */
public final class NoOpConsumer extends Lambda implements Function1 {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer(1);

    public NoOpConsumer(int i) {
        super(i);
    }

    @Override // lb.Function1
    public final Object invoke(Object obj) {
        // A non-null argument of any other type fails the cast.
        Intrinsics.f((t_2) obj, "it");
        return Unit.INSTANCE;
    }
}
