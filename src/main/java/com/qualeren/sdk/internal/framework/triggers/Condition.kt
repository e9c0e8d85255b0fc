package com.qualeren.sdk.internal.framework.triggers

/**
 * One condition of a triggered advert. TriggerConditionsState decides each kind.
 */
internal interface Condition
