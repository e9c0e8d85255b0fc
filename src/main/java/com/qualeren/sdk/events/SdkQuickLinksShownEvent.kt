package com.qualeren.sdk.events

import androidx.annotation.Keep

/**
 * Tracked when the quick links row was shown; it is stored with the default search channel.
 */
@Keep
internal class SdkQuickLinksShownEvent : Event(MochaEventType.SDK_QUICKLINKS_SHOWN)
