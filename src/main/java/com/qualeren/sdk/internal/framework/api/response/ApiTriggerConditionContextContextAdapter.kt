/*
 * Moshi converters between JSON strings and ConditionContextType.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.triggers.ConditionContextType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class ApiTriggerConditionContextContextAdapter {
  /**
   * Any string other than "browser" or "messaging", including "any", becomes ANY.
   */
  @FromJson
  fun fromString(string: String): ConditionContextType = when (string) {
    "browser" -> ConditionContextType.BROWSER
    "messaging" -> ConditionContextType.MESSAGING
    else -> ConditionContextType.ANY
  }

  /**
   * Round trip example: an unknown "web" is read as ANY and written back as "any".
   */
  @ToJson
  fun toJson(context: ConditionContextType): String = when (context) {
    ConditionContextType.BROWSER -> "browser"
    ConditionContextType.MESSAGING -> "messaging"
    ConditionContextType.ANY -> "any"
  }
}
