package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * Sync state of one data set: when it last synced (UTC millis, 0 if never), how many rows it
 * holds, and whether the stored data is the latest the data server offers.
 */
@Keep
data class SyncData(
    val syncUtcTime: Long,
    val items: Int,
    val isFullySynced: Boolean,
)
