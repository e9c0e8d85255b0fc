/*
 * Shared one-argument function that passes a Throwable to the log tree's reportThrowable and
 * returns Unit; a null argument fails the not-null check and throws before anything is logged.
 */
package com.qualeren.sdk.shop;

import kotlin.Unit;

import app.core.DebugLogTree;
import app.core.LogFacade;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShopErrorLogger extends Lambda implements Function1 {
    public static final ShopErrorLogger INSTANCE = new ShopErrorLogger(1);

    @Override
    public final Object invoke(Object o) {
        Throwable e = (Throwable) o;
        DebugLogTree logger = LogFacade.logger;
        Intrinsics.checkNotNull(e);
        logger.reportThrowable(e);
        return Unit.INSTANCE;
    }

    public ShopErrorLogger(int arity) {
        super(arity);
    }
}
