package com.qualeren.sdk.adverts

import androidx.annotation.Keep

/**
 * Configuration for the list item ad in the social hub feed.
 * 
 * @property name Name of the ad placement
 * @property type Type of ad
 * @property placementStart Posición inicial del anuncio
 * @property placementStep Intervalo entre anuncios
 * @property refreshRate How often to refresh the ad
 */
@Keep
data class MiviLorListAdvert(
    override val name: String?,
    override val type: String?,
    val placementStart: Int?,
    val placementStep: Int?,
    override val refreshRate: Int?,
) : NimbusAdvertBanner {
    /**
     * The output lists every property in declaration order, and a null property prints as "null".
     * For example: MiviLorListAdvert(name=null, type=banner, placementStart=2, placementStep=5,
     * refreshRate=null).
     */
    override fun toString(): String {
        val name = this.name
        val type = this.type
        val placementStart = this.placementStart
        val placementStep = this.placementStep
        val refreshRate = this.refreshRate
        val sb = StringBuilder()
        sb.append("MiviLorListAdvert(name=")
        sb.append(name)
        sb.append(", type=")
        sb.append(type)
        sb.append(", placementStart=")
        sb.append(placementStart)
        sb.append(", placementStep=")
        sb.append(placementStep)
        sb.append(", refreshRate=")
        sb.append(refreshRate)
        sb.append(")")
        return sb.toString()
    }
}
