package update

/** How pressing an update is: a minor one can wait, a major one is needed to keep working. */
enum class UpdateType { MINOR, MAJOR }

/** How the update is to be made: in the background while typing goes on, or right away. */
enum class PendingUpdate { FLEXIBLE, IMMEDIATE }

/** An update of the app that the keyboard offers to the user. */
data class UpdateInfo(val type: UpdateType, val pendingUpdate: PendingUpdate)
