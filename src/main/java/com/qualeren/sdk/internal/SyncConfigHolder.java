package com.qualeren.sdk.internal;

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;

/**
 * The sync config used while the client config gives none: start from the beginning and update
 * once a day.
 */
public abstract class SyncConfigHolder {
    public static final ApiClientConfig.SyncConfig SYNC_CONFIG = new ApiClientConfig.SyncConfig(null, null, 24L * 60L);
}
