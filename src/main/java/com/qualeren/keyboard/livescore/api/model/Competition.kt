package com.qualeren.keyboard.livescore.api.model

import pe.b_2

/**
 * Dates stay as raw strings; callers parse them and handle nulls themselves.
 */
data class Competition(
    @b_2("id")
    val id: Int?,
    @b_2("name")
    val name: String?,
    @b_2("country")
    val country: String?,
    @b_2("season")
    val season: String?,
    @b_2("is_cup")
    val isCup: Boolean?,
    @b_2("date_start")
    val dateStart: String?,
    @b_2("date_end")
    val dateEnd: String?
)
