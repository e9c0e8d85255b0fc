/*
 * Wraps an RsaMessageSigner. The constructor rejects null through the Kotlin parameter check.
 */
package com.qualeren.sdk.internal.framework.security;

import kotlin.jvm.internal.Intrinsics;

public final class SignerHolder {
    public final RsaMessageSigner signer;

    public SignerHolder(RsaMessageSigner rsaMessageSigner) {
        Intrinsics.checkNotNullParameter(rsaMessageSigner, "signer");
        this.signer = rsaMessageSigner;
    }
}
