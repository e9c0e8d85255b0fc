package com.qualeren.sdk.shop;

import Ya.x_2;

import app.core.DebugLogTree;
import app.core.LogFacade;

import lb.k_2;

import kotlin.jvm.internal.Intrinsics;
import mb.l_2;

public final class ShopErrorLogger extends l_2 implements k_2 {
    /**
     * Shared single-argument instance that forwards a Throwable to the debug log tree.
     */
    public static final ShopErrorLogger INSTANCE = new ShopErrorLogger(1);

    @Override
    public final Object invoke(Object o) {
        Throwable e = (Throwable) o;
        DebugLogTree logger = LogFacade.logger;
        // A null throwable fails this check and never reaches the logger.
        j.c(e);
        logger.reportThrowable(e);
        return x_2.a;
    }

    public ShopErrorLogger(int arity) {
        super(arity);
    }
}
