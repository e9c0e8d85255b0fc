// Stand-in for the Nimbus ads SDK (an outside ad service): what a winning bid says of itself.
package response

class AdMetadata @JvmOverloads constructor(
    @JvmField val network: String,
    @JvmField val type: String,
    /** The creative's size in pixels (a banner's view keeps its aspect ratio). */
    @JvmField val width: Int = 0,
    @JvmField val height: Int = 0,
)
