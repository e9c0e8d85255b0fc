/*
 * Holds the campaign id, test variant, and an optional client user id that defaults to null.
 */
package com.qualeren.sdk

import androidx.annotation.Keep
import variants.TestVariant

@Keep
class MochaSdkConfig(
    val campaignId: String,
    val testVariant: TestVariant,
    val clientUserId: String? = null
)
