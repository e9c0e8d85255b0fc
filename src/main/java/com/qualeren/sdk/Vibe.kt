package com.qualeren.sdk

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * A sticker, GIF or wallpaper with its images (creatives).
 */
@Keep
data class Vibe(
    val id: String,
    val type: Type,
    val createdAt: Long,
    val name: String?,
    val thumbnail: String?,
    val featured: Boolean,
    val creatives: List<Creative>?,
    @JvmField val score: Double,
    val rank: Int,
) {

    /**
     * The last "/"-separated part of the id.
     */
    val analyticsID: String by lazy { VibeIdSuffix(this).invoke() as String }

    /**
     * Url of the first creative that is not a featured image.
     */
    val firstCreativeUrl: String? by lazy { VibeCreativeUrl(this).invoke() as String? }

    @Keep
    @JsonClass(generateAdapter = true)
    data class Creative(val url: String, val type: String, val width: Int, val height: Int)

    @Keep
    enum class Type {
        STICKER, GIF, WALLPAPER;

        override fun toString(): String = name.lowercase()

        /** Whether vibes of this type are GIFs (the GIF panel's recents and share registration). */
        fun isGif(): Boolean = this == GIF

        companion object {
            @JvmStatic
            fun parse(value: String?): Type = VibeTypeParser.parseVibeType(value)
        }
    }
}
