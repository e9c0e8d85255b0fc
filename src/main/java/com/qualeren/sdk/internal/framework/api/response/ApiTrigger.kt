/*
 * Describes a trigger as read from the API, with every field nullable, and turns it into a
 * TriggerEntity.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.framework.database.TriggerEntity
import com.qualeren.sdk.internal.framework.triggers.Condition
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
internal class ApiTrigger(
  @Json(name = "uid") override val uid: String?,
  @Json(name = "advert_id") val advertId: String?,
  @Json(name = "start_time") val startTime: LocalDateTime?,
  @Json(name = "end_time") val endTime: LocalDateTime?,
  @Json(name = "rate_limit_minutes") val rateLimitMinutes: Int?,
  @Json(name = "conditions") val conditions: Array<Condition>?,
  @Json(name = "diffOperation") override val diffOperation: String?,
) : DiffItem {
  /**
   * Only uid is required, and a null uid throws MochaSdkException. A null rate limit becomes 0 and
   * null conditions become an empty array. The entity starts with id 0 and no lastDisplayed time.
   */
  fun toEntity() = TriggerEntity(
    id = 0,
    uid = uid ?: throw MochaSdkException("ApiTrigger Missing: uid"),
    advertId = advertId,
    startTime = startTime,
    endTime = endTime,
    rateLimitMinutes = rateLimitMinutes ?: 0,
    lastDisplayed = null,
    conditions = conditions ?: emptyArray()
  )
}
