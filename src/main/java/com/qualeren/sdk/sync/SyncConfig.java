package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.data.ClientConfigLoader;
import com.qualeren.sdk.internal.framework.data.Preferences;

public final class SyncConfig {

    public final Preferences preferences;
    public final ClientConfigLoader clientConfigLoader;

    static {
        // Runs once, when the class is first initialized, before any instance is built.
        Cd.c_2.c(1L);
    }

    public SyncConfig(
            Preferences preferences,
            ClientConfigLoader clientConfigLoader) {
        this.preferences = preferences;
        this.clientConfigLoader = clientConfigLoader;
    }

}
