package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * A triggered advert: its image and the image size, the link it opens, its uid and its title.
 */
@Keep
data class Advert(
    val image: String?,
    val imageWidth: Int?,
    val imageHeight: Int?,
    val link: String?,
    val uid: String,
    val title: String?,
)
