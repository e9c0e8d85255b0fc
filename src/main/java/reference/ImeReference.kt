package reference

import ime.KeyboardHost

/** The running keyboard service, for views that need it (null while no keyboard runs). */
object ImeReference {
    @JvmField
    var instance: KeyboardHost? = null
}
