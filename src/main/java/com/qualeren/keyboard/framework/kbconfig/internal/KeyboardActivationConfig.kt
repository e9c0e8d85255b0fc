/*
 * Moshi models for the keyboard activation config: the top-level object holds benefit entries read
 * from the JSON key "slides" plus a deep-link URL, and a Benefit whose "order" key is absent gets
 * 0.
 */
package com.qualeren.keyboard.framework.kbconfig.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeyboardActivationConfig(
    @Json(name = "slides") val benefits: List<Benefit>?,
    @Json(name = "deeplinkUrl") val deeplinkUrl: String?
) {
    @JsonClass(generateAdapter = true)
    data class Benefit(
        @Json(name = "order") val order: Int = 0,
        @Json(name = "title") val title: String?,
        @Json(name = "description") val description: String?,
        @Json(name = "asset") val asset: String?
    )

    @JsonClass(generateAdapter = true)
    data class Slide(
        val benefitsList: List<Benefit>?
    )
}
