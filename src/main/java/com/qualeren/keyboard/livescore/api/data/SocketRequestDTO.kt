package com.qualeren.keyboard.livescore.api.data

import com.google.gson.annotations.SerializedName

/** A request to the match feed socket: PING, LIVENOW or SUBSCRIBE (with the match id). */
data class SocketRequestDTO(
    @SerializedName("type")
    val type: String,
    @SerializedName("match_id")
    val matchId: Int? = null
)
