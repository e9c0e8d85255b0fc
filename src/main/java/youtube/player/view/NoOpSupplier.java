/*
 * A shared zero-argument function that returns Unit, used as the default customUi.
 */
package youtube.player.view;

import Ya.Unit;

import lb.Function0;

import mb.Lambda;

public final class NoOpSupplier extends Lambda implements Function0 {
    public static final NoOpSupplier INSTANCE = new NoOpSupplier(0);

    public NoOpSupplier(int i) {
        super(i);
    }

    @Override // lb.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
