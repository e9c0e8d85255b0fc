/*
 * Holds the framework preferences and the client config holder together. The constructor sets both
 * references once, and both are exposed as public final fields.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;

public final class SyncConfig {

    public final FrameworkPreferences preferences;
    public final ClientConfigHolder clientConfigLoader;

    static {
        org.threeten.bp.Duration.ofMinutes(1L);
    }

    public SyncConfig(
            FrameworkPreferences preferences,
            ClientConfigHolder clientConfigLoader) {
        this.preferences = preferences;
        this.clientConfigLoader = clientConfigLoader;
    }

}
