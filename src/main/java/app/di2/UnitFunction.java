/*
 * Zero-argument function that returns Unit.INSTANCE whatever its variant; PRIMARY (variant 0) and
 * SECONDARY (variant 1) are shared instances, and both branches of invoke behave the same.
 */
package app.di2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitFunction extends Lambda implements Function0 {
    public static final UnitFunction PRIMARY = new UnitFunction(0, 0);
    public final static UnitFunction SECONDARY = new UnitFunction(0, 1);
    public final int variant;

    public UnitFunction(int arity, int i) {
        super(arity);
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
