/*
 * Clears keywords by emitting null, suspending until active collectors receive it.
 */
package com.qualeren.sdk.cashback.internal

internal suspend fun CashbackSdk.clearKeywords() {
    _keywords.emit(null)
}
