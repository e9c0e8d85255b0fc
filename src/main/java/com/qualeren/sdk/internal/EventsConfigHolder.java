package com.qualeren.sdk.internal;

import Za.y_2;

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;

public abstract class EventsConfigHolder {
    public static final ApiClientConfig.EventsConfig EVENTS_CONFIG;

    static {
        y_2 msisdn = y_2.b;
        // Events are enabled by default, and both trailing arguments share the single y_2.b
        // instance.
        EVENTS_CONFIG = new ApiClientConfig.EventsConfig(true, msisdn, msisdn);
    }
}
