package com.qualeren.sdk.internal.framework.ime;

import com.qualeren.sdk.internal.di.module.SwitchingProvider;

public abstract class ImeConstants {
    /**
     * Created once when the class loads and shared by every user.
     */
    public static final SwitchingProvider packages = new SwitchingProvider(8);
}
