/*
 * Shared Function0 whose invoke returns Unit, usable wherever a callback is required.
 */
package app.popup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Callback that does nothing.
public final class DefaultContentSupplier extends Lambda implements Function0 {
	public static final DefaultContentSupplier INSTANCE = new DefaultContentSupplier(0);

	@Override
	public final Object invoke() {
		return Unit.INSTANCE;
	}

	/**
	 * The arity goes to Lambda; INSTANCE passes 0, matching Function0's zero arguments.
	 */
	public DefaultContentSupplier(int arity) {
		super(arity);
	}
}
