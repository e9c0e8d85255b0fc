/*
 * Holds one shared SwitchingProvider, constructed with the argument 19.
 */
package com.qualeren.sdk.ump.internal;

import com.qualeren.sdk.internal.di.module.SwitchingProvider;

public abstract class ConsentDefaults {
    public static final SwitchingProvider DEFAULT_CONFIG = new SwitchingProvider(19);
}
