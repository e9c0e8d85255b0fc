/*
 * Supplies a constant with no arguments: Boolean true when the variant is 0, Unit for anything
 * else, with the two shared instances covering each case.
 */
package com.qualeren.sdk.ml.internal.framework;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ConstantSupplier extends Lambda implements Function0 {

    public static final ConstantSupplier TRUE_SUPPLIER = new ConstantSupplier(0,0);

    public static final ConstantSupplier UNIT_SUPPLIER = new ConstantSupplier(0,1);

    // 0 supplies Boolean.TRUE, any other value supplies Unit
    public final int variant;

    public ConstantSupplier(int n, int n2) {
        // Passed to Lambda as the arity; both shared instances use 0, matching Function0.
        super(n);
        this.variant = n2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                return true;
            }
        }
        return Unit.INSTANCE;
    }
}
