package com.qualeren.sdk.internal.framework.security;

import com.qualeren.sdk.internal.di.module.SwitchingProvider;

public abstract class SecurityModule {
    /**
     * A single static provider shared by every user of this module.
     */
    public static final SwitchingProvider signerFactory = new SwitchingProvider(11);
}
