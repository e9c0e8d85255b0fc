// Stand-in for the Nimbus ads SDK (an outside ad service): an ad request (one slot), the user
// targeting that every request carries, and the answer of the ad server.
package request

import app.ads.inline.CompanionSize
import model.AdSlot
import model.UserTargeting
import response.AdMetadata
import java.util.concurrent.CopyOnWriteArraySet

class BidRequest {
    @JvmField val slots: Array<AdSlot> = arrayOf(AdSlot())
}

class AdRequest(@JvmField val name: String) {
    @JvmField val bidRequest = BidRequest()
    @JvmField var placement: String? = null
    @JvmField var companionSizes: Array<CompanionSize>? = null

    companion object {
        /** MRAID 1-3 and OMID. */
        @JvmField val defaultApis = byteArrayOf(3, 5, 6, 7)
        /** VAST 2-4 (wrappers too). */
        @JvmField val defaultProtocols = byteArrayOf(2, 3, 5, 6, 7, 8)
    }
}

/** The user targeting sent with the next request. */
object BidHolder {
    @JvmField var user: UserTargeting? = null
}

/** Listeners told of every request the SDK makes. */
object ListenerRegistry {
    @JvmField val listeners = CopyOnWriteArraySet<Any>()
}

/** A filled ad: the bid that won. */
class AdResponse(@JvmField val bid: AdMetadata)

interface ResponseCallback {
    fun onAdResponse(nimbusResponse: AdResponse)
}
