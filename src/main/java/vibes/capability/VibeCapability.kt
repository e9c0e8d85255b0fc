package vibes.capability

import com.qualeren.sdk.Vibe

/**
 * How a field takes a vibe: [primaryFormats] are committed into it as rich content,
 * [fallbackFormats] are shared to its app. Each list is in order of preference.
 */
class VibeCapability(
    @JvmField val primaryFormats: List<String>,
    @JvmField val fallbackFormats: List<String>,
) {
    companion object {
        /** The vibe's creative of the first of [formats] that it has, or null. */
        @JvmStatic
        fun findCreative(formats: List<String>, creatives: List<Vibe.Creative>?): Vibe.Creative? {
            if (creatives == null) return null
            for (format in formats) {
                creatives.firstOrNull { it.type == format }?.let { return it }
            }
            return null
        }
    }
}
