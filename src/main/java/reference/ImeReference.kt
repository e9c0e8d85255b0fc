package reference

import com.qualeren.keyboard.framework.MochaIME

/** The running keyboard service, for views that need it (null while no keyboard runs). */
object ImeReference {
    @JvmField
    var instance: MochaIME? = null
}
