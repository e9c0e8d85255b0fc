package com.qualeren.sdk.adverts

/**
 * A fullscreen placement, shown over an activity.
 */
interface NimbusAdvertInterstitial : NimbusAdvert
