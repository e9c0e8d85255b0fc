/*
 * Makes a new MD5 MessageDigest on each invoke. If the platform cannot provide one, it logs the
 * error and returns null.
 */
package com.qualeren.sdk.emoji.data;

import java.security.MessageDigest;

import app.core.LogFacade;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ResultKt;
import kotlin.Result.Failure;
import kotlin.Result;

public final class Md5DigestProvider extends Lambda implements Function0 {
    public Md5DigestProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        Object digest;
        // Any Throwable from getInstance, such as NoSuchAlgorithmException, is wrapped as a Result
        // failure instead of being thrown.
        try {
            digest = MessageDigest.getInstance("MD5");
            Intrinsics.checkNotNullExpressionValue(digest, "getInstance(...)");
        } catch (Throwable th) {
            digest = ResultKt.createFailure(th);
        }
        Throwable error = digest instanceof Failure ? ((Failure) digest).exception : null;
        // A missing MD5 provider is logged at the wtf level before null is returned, so callers
        // must handle null.
        if (error != null) {
            LogFacade.logger.wtf("failed to get md5 provider", error);
        }
        if (digest instanceof Failure) {
            return null;
        }
        // Each call returns its own digest instance, so one caller's updates never mix with
        // another's.
        return (MessageDigest) digest;
    }
}
