/*
 * Base type for tracked events, holding the name that trackEvent filters on.
 */
package com.qualeren.sdk.events

import androidx.annotation.Keep

@Keep
abstract class Event internal constructor(val event: String) {
  internal constructor(event: MochaEventType) : this(event.event)
}
