package com.qualeren.sdk.adverts

/**
 * An advert placement that a [NimbusAdController] serves: its placement name.
 */
interface NimbusAdvert {
    val name: String?
}
