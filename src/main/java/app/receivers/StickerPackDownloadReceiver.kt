// The QA dump's receiver: kind 4 of the merged receiver that the first commit names
// StickerPackDownloadReceiver (its other kinds are not called, so only this one is written).
// QaDumpRegistrar registers it for the three DUMP_* broadcasts; it runs the dump registered in the
// registrar's cache for the broadcast's type.
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.LogFacade
import com.qualeren.sdk.internal.repository.qa.QaDumpRegistrar
import com.qualeren.sdk.internal.repository.qa.QaViewType

class StickerPackDownloadReceiver(private val registrar: QaDumpRegistrar, val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val type = QaViewType.entries.firstOrNull { it.action == intent.action } ?: return
        val dump = registrar.cache[type] as? Function0<*>
        if (dump == null) {
            // Nothing of this type is on screen.
            LogFacade.logger.verbose("No ${type.key} to dump")
            return
        }
        dump()
    }
}
