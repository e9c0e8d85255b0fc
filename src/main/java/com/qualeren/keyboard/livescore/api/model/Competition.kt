/*
 * Maps one competition object from the live-score JSON through Gson; SerializedName ties
 * snake_case keys such as is_cup to properties, and the start and end dates stay unparsed strings.
 */
package com.qualeren.keyboard.livescore.api.model

import com.google.gson.annotations.SerializedName

data class Competition(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("season")
    val season: String?,
    @SerializedName("is_cup")
    val isCup: Boolean?,
    @SerializedName("date_start")
    val dateStart: String?,
    @SerializedName("date_end")
    val dateEnd: String?
)
