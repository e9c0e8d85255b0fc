/*
 * Emits the searched text on triggerText from the CashbackSdk's main scope.
 */
package com.qualeren.sdk.cashback.internal

internal suspend fun CashbackSdk.emitTriggerText(typedWord: String){
    _triggerText.emit(typedWord)
}
