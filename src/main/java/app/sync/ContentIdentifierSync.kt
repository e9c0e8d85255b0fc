package app.sync

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ContentIdentifierSync(
  private val session: SyncSession,
) {
  suspend operator fun invoke() {
    // Each pass launches the sync without waiting for it, so a slow sync can overlap the next
    // pass.
    while (session.isActive) {
      // Refresh the known content identifiers.
      session.log("get content identifiers")
      session.identifiers = session.identifierSource()

      // Process the refreshed identifiers in the background.
      session.scope.launch {
        session.syncRecordsWithMissingIdentifiers()
      }

      // Wait until the next check interval.
      delay(SyncSession.delayMillis)
    }
  }
}
