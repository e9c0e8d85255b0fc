package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.JsonClass

/**
 * One condition of a triggered advert. TriggerConditionsState decides each kind; ConditionJsonAdapter
 * tells the kinds apart by their JSON key.
 */
@JsonClass(generateAdapter = true)
internal interface Condition
