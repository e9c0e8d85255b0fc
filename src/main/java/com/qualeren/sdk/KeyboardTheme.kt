/*
 * Immutable description of one keyboard theme: ordering key, creation time, name, version,
 * checksum, and a nested group of URLs.
 */
package com.qualeren.sdk

import androidx.annotation.Keep

@Keep
data class KeyboardTheme(
        val id: String,
        val sortOrder: Int,
        val createdAt: Long,
        val name: String,
        val version: String,
        val checksum: String,
        val urls: Urls,
) {
    /**
     * Four non-null URL strings for the theme's images and the theme itself.
     */
    @Keep data class Urls(
            val iconImage: String,
            val previewImage: String,
            val borderedPreviewImage: String,
            val theme: String,
    )
}
