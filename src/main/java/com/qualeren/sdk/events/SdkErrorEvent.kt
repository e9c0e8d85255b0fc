/*
 * Reserved error event wrapping a throwable, which trackError sends by default.
 */
package com.qualeren.sdk.events

import androidx.annotation.Keep

@Keep
class SdkErrorEvent(val error: Throwable) : Event(MochaEventType.SDK_ERROR)
