/*
 * A shared Function1 that logs each Throwable it receives at error level, tagged as coming from
 * logEventSubject, and returns Unit.
 */
package com.qualeren.sdk.events;

import app.core.DebugLogTree;
import app.core.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger(1);

    public ErrorLogger(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        DebugLogTree logger = LogFacade.logger;
        // A null argument throws NullPointerException here, before anything is logged.
        Intrinsics.checkNotNull(th);
        logger.error("Error in logEventSubject", th);
        return Unit.INSTANCE;
    }
}
