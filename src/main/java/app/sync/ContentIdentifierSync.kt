package app.sync

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ContentIdentifierSync(
  private val session: SyncSession,
) {
  suspend operator fun invoke() {
    // Each pass launches the sync and waits for it, so a slow sync cannot overlap the next
    // pass.
    while (session.isActive) {
      // Refresh the known content identifiers.
      session.log("get content identifiers")
      session.identifiers = session.identifierSource()

      // Process the refreshed identifiers and wait for the sync to finish.
      session.scope.launch {
        session.syncRecordsWithMissingIdentifiers()
      }.join()

      // Wait until the next check interval.
      delay(SyncSession.delayMillis)
    }
  }
}
