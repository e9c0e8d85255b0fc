package packagecompat

import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi

/** PackageManager calls of API 33 and later, kept apart so older releases never load them. */
object PackageManagerApi {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun metaDataFlags(): PackageManager.ApplicationInfoFlags =
        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
}
