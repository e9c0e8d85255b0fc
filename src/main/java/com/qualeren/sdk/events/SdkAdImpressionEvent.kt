/*
 * Reserved ad-impression event carrying an advert id and a time string.
 */
package com.qualeren.sdk.events

import androidx.annotation.Keep

@Keep
internal class SdkAdImpressionEvent(
  val advertId: String,
  val time: String,
) : Event(MochaEventType.SDK_AD_IMPRESSION)
