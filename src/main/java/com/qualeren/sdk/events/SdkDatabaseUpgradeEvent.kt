/*
 * Reserved database-upgrade event carrying utmContent, an optional from value and a to value.
 */
package com.qualeren.sdk.events

import androidx.annotation.Keep

@Keep
class SdkDatabaseUpgradeEvent(
  val utmContent: String,
  val from: String?,
  val to: String,
) : Event(MochaEventType.SDK_DATABASE_UPGRADE)
