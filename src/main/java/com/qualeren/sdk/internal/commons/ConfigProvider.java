package com.qualeren.sdk.internal.commons;

import room.DatabaseConfig;

/**
 * Single source of the DatabaseConfig; implementations decide where it comes from.
 */
public interface ConfigProvider {
    DatabaseConfig getConfig();
}
