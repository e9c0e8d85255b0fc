package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * A banner: its uid, when it was made, its name, its image and the link it opens.
 */
@Keep
data class Banner(
    val uid: String,
    val createdAt: Long,
    val name: String,
    val imageUrl: String,
    val link: String,
)
