/*
 * A team as read from JSON: id, name and logo, each null when absent.
 */
package com.qualeren.keyboard.livescore.api.model

import com.google.gson.annotations.SerializedName

data class Team(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("logo")
    val logo: String?
)
