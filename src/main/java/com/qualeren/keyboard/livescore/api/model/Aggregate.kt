package com.qualeren.keyboard.livescore.api.model

import pe.b_2

/**
 * Every field is nullable, so callers must handle any of them being absent.
 */
data class Aggregate(
    @b_2("leg")
    val leg: Int?,
    @b_2("legs")
    val legs: List<Int>?,
    @b_2("score")
    val score: Map<String, Int?>?,
    @b_2("winner")
    val winner: String?
)
