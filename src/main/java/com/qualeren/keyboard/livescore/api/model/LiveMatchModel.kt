/*
 * Turns a socket message with nullable fields into a model with fixed defaults for everything but
 * the match id.
 */
package com.qualeren.keyboard.livescore.api.model

import com.qualeren.keyboard.livescore.api.data.LiveMatchDTO
import com.qualeren.keyboard.livescore.api.data.MatchTypeDTO

/** A live update of one match as the keyboard shows it. */
data class LiveMatchModel(
    val type: MatchTypeDTO,
    val matchId: Int?,
    val status: String,
    val timer: String,
    val homeScore: Int,
    val awayScore: Int,
) {
    companion object {
        /**
         * A missing type becomes MATCH_UPDATE, a missing status or timer an empty string and a
         * missing score 0. Only matchId stays nullable, so a PONG without match_id keeps a null
         * id.
         */
        fun fromDTO(dto: LiveMatchDTO) = LiveMatchModel(
            type = dto.type ?: MatchTypeDTO.MATCH_UPDATE,
            matchId = dto.matchId,
            status = dto.status.orEmpty(),
            timer = dto.timer.orEmpty(),
            homeScore = dto.homeScore ?: 0,
            awayScore = dto.awayScore ?: 0,
        )
    }
}
