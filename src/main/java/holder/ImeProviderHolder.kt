package holder

import provider.ImeProvider

/** Where the SDK finds the running keyboard (null while none runs). */
object ImeProviderHolder {
    @JvmField
    var provider: ImeProvider? = null
}
