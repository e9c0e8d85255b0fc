package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * A category pack of vibes.
 */
@Keep
data class Pack(
    val id: String,
    val createdAt: Long,
    val updatedAt: Long,
    val thumbnail: String?,
    val name: String?,
)
