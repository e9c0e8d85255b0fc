package com.qualeren.sdk.events

import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

import androidx.annotation.Keep

import com.qualeren.sdk.internal.ImageUrlUtils

/**
 * Represents a point in time as the number of milliseconds that have elapsed since the Unix epoch.
 */
@Keep
internal data class UtcTimestamp(
  /**
   * The exact point in time represented by this timestamp, in epoch milliseconds.
   */
  val instant: Long,
) {
  /**
   * Represents [instant] with the default UTC zone offset.
   */
  val zonedDateTime: ZonedDateTime = ZonedDateTime.ofInstant(
    /* instant = */ Instant.ofEpochMilli(instant),
    /* zone = */ ImageUrlUtils.UTC_ZONE,
  )

  companion object {
    // The pattern has no milliseconds, so instants 1,000 ms and 1,500 ms format identically.
    private val isoDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
  }

  /**
   * @return formatted as `yyyy-MM-dd HH:mm:ss`
   */
  fun toIsoString(): String {
    return isoDateTimeFormatter.format(zonedDateTime)
  }

  /**
   * @return millis since epoch as a String
   */
  fun toMillisString(): String {
    // Keeps full millisecond precision, unlike toIsoString.
    return instant.toString()
  }

  override fun toString() = "UtcTimestamp(${toIsoString()})"
}
