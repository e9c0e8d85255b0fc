/*
 * Zero-argument function that does nothing and returns Unit; the presenter gives its shared
 * INSTANCE to each new row as onSelect.
 */
package com.calsara.keyboard.features.mainApp.themes.themes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction(0);

    public NoOpAction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
