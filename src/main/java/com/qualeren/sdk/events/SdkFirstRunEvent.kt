/*
 * Reserved first-run event carrying the time recorded in preferences.
 */
package com.qualeren.sdk.events

import androidx.annotation.Keep

@Keep
internal class SdkFirstRunEvent(val time: UtcTimestamp) : Event(MochaEventType.SDK_FIRST_RUN)
