/*
 * A Kotlin zero-argument callback that does nothing and returns Unit; its single shared instance
 * serves as a no-op handler.
 */
package app.emoji;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyStateSupplier extends Lambda implements Function0 {
    public static final EmptyStateSupplier INSTANCE = new EmptyStateSupplier(0);

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public EmptyStateSupplier(int i) {
        super(i);
    }
}
