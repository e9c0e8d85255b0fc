// Stand-in for the Nimbus ads SDK (an outside ad service): the OpenRTB request model that ad
// requests are built from (formats, slot sizes, video settings, user targeting).
package model

enum class AdFormat(@JvmField val width: Int, @JvmField val height: Int) {
    BANNER(320, 50), LETTERBOX(300, 250), INTERSTITIAL_PORTRAIT(320, 480)
}

class Size(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val position: Byte,
    @JvmField val api: ByteArray?,
    @JvmField val ext: Map<String, Any?>?,
    @Suppress("UNUSED_PARAMETER") defaults: Int,
) {
    companion object
}

class AdSlot {
    @JvmField var size: Size? = null
    @JvmField var interstitial: Int = 0
    @JvmField var video: VideoConfig? = null
}

class VideoConfig {
    @JvmField var bidFloor: Float = 0f
    @JvmField var mimes: Array<String>? = null
    @JvmField var minDuration: Int = 0
    @JvmField var maxDuration: Int = 0
    @JvmField var protocols: ByteArray? = null
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
    @JvmField var startDelay: Int = 0
    @JvmField var placement: Int = 0
    @JvmField var linearity: Int = 0
    @JvmField var skip: Int = 0
    @JvmField var delivery: ByteArray? = null
    @JvmField var skipMin: Int = 0
    @JvmField var skipAfter: Int = 0
    @JvmField var minBitrate: Int = 0
    @JvmField var maxBitrate: Int = 0
    @JvmField var position: Int = 0
    @JvmField var playbackMethod: ByteArray? = null
    @JvmField var api: ByteArray? = null
    @JvmField var companionAd: Array<Any>? = null
    @JvmField var companionType: ByteArray? = null
    @JvmField var ext: Map<*, *>? = null

    companion object
}

/** A targeting segment carrying the text that triggered the ad. */
class TriggerText(@JvmField val name: String)

class TargetingData {
    @JvmField var id: String? = null
    @JvmField var name: String? = null
    @JvmField var segments: Set<*>? = null

    companion object
}

class UserTargeting(
    @JvmField val userId: String,
    @JvmField val keywords: String?,
    @JvmField val data: Array<TargetingData>,
    @Suppress("UNUSED_PARAMETER") defaults: Int,
)
