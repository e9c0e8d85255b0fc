/*
 * Three shared functions that do nothing: FIRST, SECOND and THIRD differ only in type, and every
 * branch of invoke returns Unit.INSTANCE. Calling any of them has no effect beyond returning Unit.
 */
package com.qualeren.sdk.search;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class UnitProvider extends Lambda implements Function0 {
    public static final UnitProvider FIRST = new UnitProvider(0, 0);
    public static final UnitProvider SECOND = new UnitProvider(0, 1);
    public static final UnitProvider THIRD = new UnitProvider(0, 2);
    public final int type;

    public UnitProvider(int arity, int type) {
        super(arity);
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
