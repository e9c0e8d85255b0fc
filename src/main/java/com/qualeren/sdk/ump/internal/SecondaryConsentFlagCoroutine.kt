/*
 * Sets the manager's resetFlag to false; emit never suspends here.
 */
package com.qualeren.sdk.ump.internal

internal suspend fun UmpConsentManager.secondaryConsentFlagCoroutine (): Unit = resetFlag.emit(false)
