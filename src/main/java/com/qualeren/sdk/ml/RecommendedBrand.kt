/*
 * Brand result type returned by ContextEngine.updateContext, with optional thumbnail and link.
 */
package com.qualeren.sdk.ml

import androidx.annotation.Keep

@Keep
public data class RecommendedBrand(
    val name: String,
    val categories: List<String>,
    val thumbnail: String? = null,
    val link: String? = null,
)
