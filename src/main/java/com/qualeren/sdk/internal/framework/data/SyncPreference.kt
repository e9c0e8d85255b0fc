/*
 * Sync record serialized by Moshi, whose JSON names match the property names; only dataVersion may
 * be null or absent.
 */
package com.qualeren.sdk.internal.framework.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyncPreference(
    @Json(name = "key") val key: String,
    @Json(name = "dataId") val dataId: String,
    @Json(name = "currentRef") val currentRef: String,
    @Json(name = "appVersion") val appVersion: String,
    @Json(name = "dataVersion") val dataVersion: String?,
    @Json(name = "syncUtcTime") val syncUtcTime: Long
)
