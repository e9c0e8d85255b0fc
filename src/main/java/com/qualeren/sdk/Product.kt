package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * A product: its uid, the search score it was found with, its names, sector and price, where it
 * leads, its offer label, rank, domain and site, and its product image and brand logo.
 */
@Keep
data class Product(
    val uid: String,
    @JvmField val score: Double,
    val name: String?,
    val shortName: String?,
    val sector: String?,
    val price: String?,
    val link: MochaLink,
    val offerLabel: String?,
    val rank: Int,
    val rootDomain: String?,
    val site: String?,
    val thumbnail: String?,
    val logo: String?,
)
