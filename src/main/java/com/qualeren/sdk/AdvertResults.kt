package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * The adverts whose trigger conditions hold now (empty when none hold or the update failed).
 */
@Keep
data class AdvertResults(
    val adverts: List<Advert>,
)
