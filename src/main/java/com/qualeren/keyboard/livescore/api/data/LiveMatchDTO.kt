package com.qualeren.keyboard.livescore.api.data

import com.google.gson.annotations.SerializedName

/** A message of the match feed socket, as sent. */
data class LiveMatchDTO(
    @SerializedName("type")
    val type: MatchTypeDTO?,
    @SerializedName("match_id")
    val matchId: Int?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("timer")
    val timer: String?,
    @SerializedName("home_score")
    val homeScore: Int?,
    @SerializedName("away_score")
    val awayScore: Int?
)
