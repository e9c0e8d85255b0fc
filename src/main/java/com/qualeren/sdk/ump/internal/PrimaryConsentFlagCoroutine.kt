/*
 * Sets consentFlag to false; emit on a StateFlow never suspends.
 */
package com.qualeren.sdk.ump.internal

internal suspend fun UmpConsentManager.primaryConsentFlagCoroutine (): Unit = consentFlag.emit(false)
