package com.qualeren.sdk.events

import androidx.annotation.Keep

/**
 * Tracked when search results were shown; it is stored with the default search channel.
 */
@Keep
internal class SdkResultsShownEvent : Event(MochaEventType.SDK_RESULTS_SHOWN)
