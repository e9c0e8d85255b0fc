package com.qualeren.sdk.adverts

import androidx.annotation.Keep

/**
 * Configuration for fullscreen ad (interstitial ad).
 * 
 * @property probability Probability of showing the ad
 * @property name Name of the ad placement
 */
@Keep
data class NimbusFullscreenAdvert(
    val probability: Float,
    override val name: String?
) : NimbusAdvertInterstitial
