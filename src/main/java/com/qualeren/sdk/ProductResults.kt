package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * The products recommended for the current conversation (empty when the search found none).
 */
@Keep
data class ProductResults(
    val products: List<Product>,
)
