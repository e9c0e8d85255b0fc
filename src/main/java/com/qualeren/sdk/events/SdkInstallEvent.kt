/*
 * Reserved install event carrying the package's first install time.
 */
package com.qualeren.sdk.events

import androidx.annotation.Keep

@Keep
internal class SdkInstallEvent(val time: UtcTimestamp) : Event(MochaEventType.SDK_INSTALL)
