/*
 * Wraps the competitions array of a response; individual entries in it may be null.
 */
package com.qualeren.keyboard.livescore.api.model

import com.google.gson.annotations.SerializedName

data class CompetitionsResponse(
    @SerializedName("competitions")
    val competitions: List<Competition?>
)
