package compat

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi

/** What the keyboard's root view needs from Android 10 on. */
@RequiresApi(Build.VERSION_CODES.Q)
object Api29Impl {
    /** The keyboard draws its own theme: the system's forced dark mode must not recolour it. */
    @JvmStatic
    fun setup(view: View) {
        view.isForceDarkAllowed = false
    }
}
