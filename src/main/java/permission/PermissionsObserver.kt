// The answers of the permission screen (PermissionsActivity), as permission name to granted, for
// whoever waits on one (the speech session waits for RECORD_AUDIO).
package permission

import kotlinx.coroutines.flow.MutableSharedFlow

object PermissionsObserver {
    @JvmField
    val results = MutableSharedFlow<Pair<String, Boolean>>(extraBufferCapacity = 8)
}
