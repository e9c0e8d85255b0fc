package com.qualeren.sdk.adverts

/**
 * A banner placement, shown in a view group: its ad type and refresh rate.
 */
interface NimbusAdvertBanner : NimbusAdvert {
    val type: String?
    val refreshRate: Int?
}
