package com.qualeren.sdk.events

import androidx.annotation.Keep

/**
 * Tracked when a non-blank search was run; it is stored with the default search channel.
 */
@Keep
internal class SdkSearchPerformedEvent : Event(MochaEventType.SDK_SEARCH_PERFORMED)
