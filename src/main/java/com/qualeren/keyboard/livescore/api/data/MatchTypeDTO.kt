package com.qualeren.keyboard.livescore.api.data

/** The `type` of a message from the match feed socket. */
enum class MatchTypeDTO { PONG, LIVENOW, MATCH_UPDATE, MATCH_EVENT }
