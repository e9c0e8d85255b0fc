package app.stickers.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.vibes.stickers.DownloadState

/** Hands each status that the sticker pack download service broadcasts ("progress") to the screen. */
class DownloadStatusReceiver(private val onStatus: (DownloadState) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val status = intent.getSerializableExtra("progress") as? DownloadState ?: return
        onStatus(status)
    }
}
