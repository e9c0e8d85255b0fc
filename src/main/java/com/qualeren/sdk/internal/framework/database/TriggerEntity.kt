/*
 * Holds one trigger's advert link, time window, rate limit, last display time and conditions, with
 * identity based on uid alone.
 */
package com.qualeren.sdk.internal.framework.database

import com.qualeren.sdk.internal.framework.triggers.Condition
import org.threeten.bp.LocalDateTime

internal data class TriggerEntity(
  val id: Int,

  val uid: String,

  val advertId: String?,

  val startTime: LocalDateTime?,

  val endTime: LocalDateTime?,

  val rateLimitMinutes: Int,

  val lastDisplayed: LocalDateTime?,

  val conditions: Array<Condition>?
) {

  /**
   * Only uid is compared, so two entities with the same uid but different id, times or conditions
   * are equal, which matches hashCode below.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as TriggerEntity

    if (uid != other.uid) return false

    return true
  }

  override fun hashCode(): Int = uid.hashCode()

  /**
   * contentToString prints the conditions' elements rather than the array reference, or "null"
   * when conditions is null.
   */
  override fun toString(): String = "TriggerEntity(" +
    "id=$id, " +
    "uid=$uid, " +
    "advertId=$advertId, " +
    "startTime=$startTime, " +
    "endTime=$endTime, " +
    "rateLimitMinutes=$rateLimitMinutes, " +
    "lastDisplayed=$lastDisplayed, " +
    "conditions=${conditions.contentToString()})"
}
