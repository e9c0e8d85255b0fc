package app.device.info

import android.os.Build
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Supplies one device property, selected by [kind].
 */
class DeviceProperty(val kind: Int) : Lambda<Any>(0), () -> Any {
    companion object {
        val ARCH = DeviceProperty(0)
        val BRAND = DeviceProperty(1)
        val ID = DeviceProperty(2)
        val MODEL = DeviceProperty(3)
        val RELEASE = DeviceProperty(4)
    }

    /**
     * Kinds above 3 or below 0 all fall through to the OS release version.
     */
    override fun invoke(): Any = when(kind) {
        // A missing os.arch property yields "unknown" instead of null.
        0 -> System.getProperty("os.arch") ?: "unknown"
        // Brand with its first letter in title case
        1 -> Build.BRAND.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }
        2 -> Build.ID
        3 -> Build.MODEL
        else -> Build.VERSION.RELEASE
    }
}
