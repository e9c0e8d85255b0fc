/*
 * A stage as read from JSON; each field is null when absent.
 */
package com.qualeren.keyboard.livescore.api.model

import com.google.gson.annotations.SerializedName

data class Stage(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?
)
