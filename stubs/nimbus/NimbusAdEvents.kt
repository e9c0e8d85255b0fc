// Stand-in for the Nimbus ads SDK (an outside ad service): the events an ad on screen reports
// (1 LOADED, 2 IMPRESSION, 3 CLICKED, ... 11 DESTROYED, 12 VOLUME_CHANGED) and their ordinal.
package enums

object AdEventType {
    @JvmStatic
    fun ordinal(event: Int): Int = event - 1
}
