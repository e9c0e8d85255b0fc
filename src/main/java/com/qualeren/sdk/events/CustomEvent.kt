package com.qualeren.sdk.events

import androidx.annotation.Keep

import com.qualeren.sdk.MochaSdkException

/**
 * Class used to build events can be tracked
 *
 */
@Keep
class CustomEvent private constructor(event: String) : Event(event) {

  @Keep
  companion object {
    /**
     * Creates a [CustomEvent] with a non-blank and unique event name.
     *
     * @throws MochaSdkException if `event` is blank OR reserved by a [MochaEventType].
     */
    @Throws(MochaSdkException::class)
    fun create(event: String): CustomEvent {
      // isBlank is also true for an empty string, so whitespace-only names are rejected too.
      if (event.isEmpty() || event.isBlank()) {
        throw MochaSdkException("Invalid event name: $event")
      }

      // Prevent a custom event name from being one of the reserved MochaEventTypes.
      if (MochaEventType.entries.any { it.event == event }) {
        // Reserved names such as "sdk.error" or "quicklinks_shown" are refused, so custom events
        // never share an SDK event name.
        throw MochaSdkException("Invalid event name: $event")
      }

      // The constructor is private, so every CustomEvent has passed both checks.
      return CustomEvent(event)
    }
  }
}
