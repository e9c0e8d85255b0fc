package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * Sync state of every data set that the SDK pulls from the data server.
 */
@Keep
data class SyncStatus(
    val adverts: SyncData,
    val banners: SyncData,
    val brands: SyncData,
    val brandsKeywords: SyncData,
    val config: SyncData,
    val filterWords: SyncData,
    val keyboardThemes: SyncData,
    val products: SyncData,
    val productsKeywords: SyncData,
    val quickLinks: SyncData,
    val triggers: SyncData,
    val suggestions: SyncData,
    val vibes: SyncData,
)
