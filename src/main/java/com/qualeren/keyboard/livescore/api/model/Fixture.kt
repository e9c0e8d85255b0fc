/*
 * Maps one fixture from the live-score JSON through Gson, nesting Team, Stage, Aggregate and
 * Competition objects under their keys, and keeps date, time and timer as raw strings.
 */
package com.qualeren.keyboard.livescore.api.model

import com.google.gson.annotations.SerializedName

/**
 * Six properties are var so they can be set after parsing; a data class builds equals and hashCode
 * from every constructor property, so changing one also changes equality and hashCode.
 */
data class Fixture(
    @SerializedName("competition_id")
    var competitionId: Int?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("live_id")
    var liveId: Int?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("timer")
    val timer: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("venue")
    val venue: String?,
    @SerializedName("venue_id")
    val venueId: Int?,
    @SerializedName("venue_city")
    val venueCity: String?,
    @SerializedName("home_team")
    val homeTeam: Team?,
    @SerializedName("away_team")
    val awayTeam: Team?,
    @SerializedName("week")
    val week: Int?,
    @SerializedName("stage")
    var stage: Stage?,
    @SerializedName("agg")
    var aggregate: Aggregate?,
    @SerializedName("competition")
    var competition: Competition?
)
