package com.qualeren.keyboard.livescore.api.model

import com.google.gson.annotations.SerializedName

/** A team's fixtures; entries may be null and need skipping, as in [CompetitionsResponse]. */
data class LiveScoreResponse(
    @SerializedName("fixtures")
    val fixtures: List<Fixture?>
)
