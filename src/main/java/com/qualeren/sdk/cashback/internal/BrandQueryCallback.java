/*
 * Handles three stages of a single-flight brand lookup on the shared sdk, chosen by type: a gate
 * for incoming text, a success handler and an error handler. The gate sets the atomic
 * brandQueryRunning flag. Both handlers clear it before launching follow-up coroutines on the sdk
 * scope, so the next text can start a new query.
 */
package com.qualeren.sdk.cashback.internal;

import app.core.DebugLogTree;
import app.core.LaunchKt;
import app.core.LogFacade;
import app.core.TaggedLogger;

import kotlinbase.Unit;

import functions.Function1;

import jvm.Intrinsics;
import jvm.Lambda;

public final class BrandQueryCallback extends Lambda implements Function1 {
    public final int type;
    public final CashbackSdk sdk;

    public BrandQueryCallback(CashbackSdk sdk, int type) {
        super(1);
        this.type = type;
        this.sdk = sdk;
    }

    @Override
    public final Object invoke(Object obj) {
        CashbackSdk cashbackSdk = this.sdk;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                // getAndSet(true) returns the previous value. The first text sees false and
                // passes, and any text arriving before a handler clears the flag returns false and
                // is dropped.
                return Boolean.valueOf(!cashbackSdk.brandQueryRunning.getAndSet(true));
            case 1: {
                BrandSearchResult brandSearchResult = (BrandSearchResult) obj;
                // The flag is cleared before launching, so a text arriving while keywords load can
                // already start the next query.
                cashbackSdk.brandQueryRunning.set(false);
                LaunchKt.launch(3, cashbackSdk.scope, null, new KeywordsLoadContinuation(cashbackSdk, brandSearchResult, null));
                return Unit.INSTANCE;
            }
            default: {
                Throwable th = (Throwable) obj;
                DebugLogTree logger = LogFacade.logger;
                Intrinsics.checkNotNull(th);
                logger.getClass();
                // The error is reported first. Then the flag is cleared and a clearing coroutine
                // is launched, so a failed query does not block later ones.
                TaggedLogger.report(th);
                cashbackSdk.brandQueryRunning.set(false);
                LaunchKt.launch(3, cashbackSdk.scope, null, new KeywordsClearContinuation(cashbackSdk, null));
                return Unit.INSTANCE;
            }
        }
    }
}
