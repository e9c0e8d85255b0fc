/*
 * Supplies a Room database builder through one method, leaving configuration and building to the
 * caller.
 */
package com.qualeren.sdk.internal.commons;

import androidx.room.RoomDatabase;

public interface ConfigProvider {
    RoomDatabase.Builder getConfig();
}
