package com.qualeren.sdk.internal.framework.analytics;

import com.qualeren.sdk.internal.di.module.SwitchingProvider;

public abstract class AnalyticsProviders {
    /**
     * Id 2, so each get() returns a new AnalyticsFacade.
     */
    public static final SwitchingProvider PROVIDER = new SwitchingProvider(2);
}
