// Stand-in for the Nimbus ads SDK (an outside ad service): what a winning bid says of itself.
package response

class AdMetadata(@JvmField val network: String, @JvmField val type: String)
