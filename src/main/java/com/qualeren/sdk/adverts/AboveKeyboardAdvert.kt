package com.qualeren.sdk.adverts

import androidx.annotation.Keep

/**
 * Configuration for the ad displayed above the keyboard.
 * 
 * Determines whether the ad is active and its refresh rate.
 * 
 * @property enabled Whether the ad is enabled
 * @property name Name of the ad placement
 * @property type Type of ad (e.g. "banner")
 * @property refreshRate How often to refresh the ad
 */
@Keep
data class AboveKeyboardAdvert(
    val enabled: Boolean,
    override val name: String?,
    override val type: String?,
    override val refreshRate: Int?
) : NimbusAdvertBanner
