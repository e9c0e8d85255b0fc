package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * A brand: its uid and type, the search score it was found with, its names, where it leads, its
 * offer label, its images (thumbnail first, then icons), its rank, site, search url and keywords.
 */
@Keep
data class Brand(
    val uid: String,
    val type: String,
    @JvmField val score: Double,
    val title: String?,
    val shortName: String?,
    val link: MochaLink,
    val offerLabel: String?,
    val images: List<String>,
    val rank: Int,
    val site: String?,
    val searchUrl: String?,
    val keywords: Collection<String>?,
)
