package com.qualeren.keyboard.livescore.api.model

import pe.b_2

/**
 * The list itself is non-null, but its entries may be null and need skipping.
 */
data class CompetitionsResponse(
    @b_2("competitions")
    val competitions: List<Competition?>
)
