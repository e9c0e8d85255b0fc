package com.qualeren.sdk.internal

import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

/**
 * The SDK's clock zone: event times, pruning cut-offs and user-id days are all counted in UTC.
 */
internal object SdkTime {
    @JvmField
    val zone: ZoneId = ZoneOffset.UTC
}
