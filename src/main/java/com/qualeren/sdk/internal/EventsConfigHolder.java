package com.qualeren.sdk.internal;

import java.util.Set;

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;

public abstract class EventsConfigHolder {
    public static final ApiClientConfig.EventsConfig EVENTS_CONFIG;

    static {
        Set msisdn = kotlin.collections.SetsKt.emptySet();
        // Events are enabled by default, and both trailing arguments share the single empty set
        // instance.
        EVENTS_CONFIG = new ApiClientConfig.EventsConfig(true, msisdn, msisdn);
    }
}
