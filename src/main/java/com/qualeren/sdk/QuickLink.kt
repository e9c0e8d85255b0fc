package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * A quick link shown above the keyboard and in search: the uid it is tracked by, its title, where
 * it leads, its thumbnail, and an app package to open (with a web fallback) instead of the link.
 */
@Keep
data class QuickLink(
    @JvmField val uid: String,
    val title: String?,
    val link: MochaLink,
    val thumbnail: String?,
    val packageName: String?,
    val fallbackUrl: String?
)
