/*
 * A shared no-argument function that does nothing and returns Unit, usable wherever a callback is
 * required but no action is wanted.
 */
package app.swipeable;

import Ya.Unit;

import lb.Function0;
import mb.Lambda;

public final class UnitLambda extends Lambda implements Function0 {
    public static final UnitLambda instance = new UnitLambda(0);

    @Override // lb.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public UnitLambda(int i) {
        super(i);
    }
}
