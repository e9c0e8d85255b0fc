package com.qualeren.sdk.events

import androidx.annotation.Keep

/**
 * Event types reserved for events tracked by the SDK itself.
 * The events can be opted out of via [MochaEventsSdk].
 *
 */
@Keep
enum class MochaEventType(val event: String) {
  /**
   * These strings are matched exactly against custom names and the config allow and deny lists.
   */
  SDK_ERROR("sdk.error"),
  SDK_INSTALL("sdk.install"),
  SDK_FIRST_RUN("sdk.first-run"),
  SDK_DATABASE_UPGRADE("sdk.database.upgrade"),
  SDK_AD_IMPRESSION("sdk.ad.impression"),
  SDK_QUICKLINKS_SHOWN("quicklinks_shown"),
  SDK_SEARCH_PERFORMED("searches_performed"),
  SDK_RESULTS_SHOWN("search_results_shown"),
  ;

  companion object

  /**
   * Returns true if the event here is a match for provided event
   *
   * @param event Event {@link String} consisting of the event name to compare
   */
  fun matches(event: String): Boolean {
    // Exact, case-sensitive comparison with the raw name.
    return this.event == event
  }

  /**
   * Returns the event name of this type.
   */
  override fun toString(): String {
    // Yields the wire name, e.g. "sdk.error", not the constant name SDK_ERROR.
    return event
  }
}
