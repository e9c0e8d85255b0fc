/*
 * Holds a Gson-mapped aggregate from the live-score API; every field is nullable because its key
 * may be absent.
 */
package com.qualeren.keyboard.livescore.api.model

import com.google.gson.annotations.SerializedName

data class Aggregate(
    @SerializedName("leg")
    val leg: Int?,
    @SerializedName("legs")
    val legs: List<Int>?,
    @SerializedName("score")
    val score: Map<String, Int?>?,
    @SerializedName("winner")
    val winner: String?
)
