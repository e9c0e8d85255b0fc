/*
 * Serves as both callbacks of the key-generation subscription made by RsaMessageSigner. Kind 0
 * handles the emitted locale and generates the key pair; any other kind handles an error. If key
 * generation throws, the locale restore in the success path is skipped, so the error path resets
 * the default locale itself on API 23 and lower.
 */
package com.qualeren.sdk.internal.framework.security;

import app.core.DebugLogTree;
import app.core.LogFacade;
import app.core.TaggedLogger;

import kotlin.Unit;

import android.os.Build;

import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.internal.ImageUrlUtils;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RsaKeyPairCallback extends Lambda implements Function1 {
    /**
     * Chooses the branch in invoke: 0 for the success path, any other value for the error path.
     */
    public final int kind;
    public final RsaMessageSigner signer;

    public RsaKeyPairCallback(RsaMessageSigner rsaMessageSigner, int kind) {
        super(1);
        this.kind = kind;
        this.signer = rsaMessageSigner;
    }

    @Override // lb.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The default locale captured when the signer was built; it is put back after
                // generation.
                Locale previousLocale = (Locale) obj;
                ImageUrlUtils.checkBackgroundThread();
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "US");
                int sdkInt = Build.VERSION.SDK_INT;
                // On API 23 and lower, key generation runs with Locale.US as the process default.
                // Higher levels leave the locale untouched.
                if (sdkInt <= 23) {
                    Locale.setDefault(locale);
                }
                // If this throws, RxJava routes the exception to the error callback instead of
                // reaching the restore below.
                this.signer.generateKeyPair2();
                Intrinsics.checkNotNull(previousLocale);
                if (sdkInt <= 23) {
                    Locale.setDefault(previousLocale);
                }
                return Unit.INSTANCE;
            default:
                Throwable it = (Throwable) obj;
                TaggedLogger taggedLogger = LogFacade.logger;
                MochaSdkException mochaSdkException = new MochaSdkException("Unable to create keyPair for RsaMessageSigner", it);
                taggedLogger.getClass();
                DebugLogTree.report(mochaSdkException);
                // The error callback does not receive the captured locale, so it resets to the
                // helper's current default.
                Locale defaultLocale = ImageUrlUtils.getDefaultLocale();
                if (Build.VERSION.SDK_INT <= 23) {
                    Locale.setDefault(defaultLocale);
                }
                return Unit.INSTANCE;
        }
    }
}
