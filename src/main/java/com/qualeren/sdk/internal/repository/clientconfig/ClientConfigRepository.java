/*
 * Holds two injected dependencies for the client config: the stored preferences, returned as they
 * are, and a config holder whose getter fails at once if it was never assigned.
 */
package com.qualeren.sdk.internal.repository.clientconfig;

import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class ClientConfigRepository {
    public FrameworkPreferences remoteSource;

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when
     * clientConfigLoader is unset.
     */
    public final ClientConfigHolder getClientConfigLoader() {
        ClientConfigHolder clientConfigHolder = this.clientConfigLoader;
        if (clientConfigHolder != null) {
            return clientConfigHolder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("clientConfigLoader");
        throw null;
    }

    public ClientConfigHolder clientConfigLoader;

    /** The SDK's stored settings that the client config comes from. */
    public final FrameworkPreferences getPreferences() {
        return remoteSource;
    }
}
