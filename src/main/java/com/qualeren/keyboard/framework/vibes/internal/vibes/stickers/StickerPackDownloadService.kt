/*
 * Started service that downloads sticker packs and reports their status over local broadcasts. A
 * DOWNLOAD command queues pack ids that are not already pending and downloads them one after
 * another, subscribing on the io scheduler and observing on the main thread. A CURRENT_STATUS
 * command sends again the last status recorded by broadcastStatus. When no statusReceiver is set,
 * error and completion outcomes are also pushed as string resource ids on statusSubject, which
 * observeDownloads shows as toasts.
 */
package com.qualeren.keyboard.framework.vibes.internal.vibes.stickers

import android.app.Service
import android.content.Intent
import com.calsara.keyboard.R
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.di3.AndroidSchedulerProvider
import app.vibes.stickers.DownloadError
import app.vibes.stickers.DownloadState
import app.vibes.stickers.Downloaded
import app.vibes.stickers.Downloading
import app.vibes.stickers.ServiceAction
import app.vibes.stickers.StickerDownloadObserver
import app.vibes.stickers.StickerPackDownloader
import android.content.BroadcastReceiver
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.qualeren.sdk.MochaSdk
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import vibes.ui.VibeDownloader

class StickerPackDownloadService : Service() {
    lateinit var downloadRepository: VibeDownloader
    private lateinit var schedulers: AndroidSchedulerProvider
    private lateinit var localBroadcastManager: LocalBroadcastManager

    private var status: DownloadState? = null
    /**
     * Ids already queued. DOWNLOAD skips any id found here, so repeating a request does not start
     * a second download of that pack.
     */
    @JvmField val pendingIds = mutableSetOf<String>()

    override fun onCreate() {
        downloadRepository = VibeDownloader(applicationContext, MochaSdk.Vibes())
        schedulers = AndroidSchedulerProvider()
        super.onCreate()
        localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val serviceAction = intent?.getSerializableExtra("action") as? ServiceAction
        when (serviceAction) {
            ServiceAction.DOWNLOAD -> {
                // A DOWNLOAD intent without an "ids" string array throws IllegalArgumentException
                // out of onStartCommand.
                val ids = intent
                        ?.getStringArrayExtra("ids")
                        ?.toSet()
                        ?: throw IllegalArgumentException("Missing parameter 'ids'")
                // The array order is kept. For example, ids [a, b] with a pending leaves [b], and
                // if every id is pending nothing starts.
                val filteredIds = ids.minus(pendingIds)
                if (filteredIds.isEmpty()) {
                    return super.onStartCommand(intent, flags, startId)
                }
                pendingIds.addAll(filteredIds)
                // concatMap waits for each pack's Observable to finish before subscribing to the
                // next, so packs download one at a time in array order.
                Observable.fromIterable(filteredIds)
                        .concatMap(@Suppress("UNCHECKED_CAST") (StickerPackDownloader(this) as (String) -> Observable<Float>))
                        .observeOn(schedulers.mainThread2())
                        .subscribeOn(schedulers.ioThread())
                        .subscribe()
            }
            ServiceAction.CURRENT_STATUS -> {
                // Broadcast the last known status again
                when (val status = status) {
                    is Downloading -> broadcastStatus(Downloading(status.progress, status.packId))
                    is DownloadError -> {
                        broadcastStatus(DownloadError(status.packId, status.exception))
                        // With no statusReceiver registered, the outcome is also emitted on
                        // statusSubject as a string resource id.
                        if (statusReceiver == null) {
                            statusSubject.onNext(R.string.error_downloading)
                        }
                    }
                    is Downloaded -> {
                        broadcastStatus(Downloaded(status.packId))
                        if (statusReceiver == null) {
                            statusSubject.onNext(R.string.download_complete)
                        }
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
        return super.onStartCommand(intent, flags, startId)
    }

    fun broadcastStatus(status: DownloadState) {
        // The status is stored before sending, so a later CURRENT_STATUS can repeat it. Listeners
        // get it as the "progress" extra of a "StickerPackDownloadService.status" broadcast.
        this.status = status
        localBroadcastManager.sendBroadcast(
                Intent("StickerPackDownloadService.status").apply {
                    putExtra("progress", status)
                }
        )
    }

    companion object {
        /**
         * PublishSubject keeps no history, so only subscribers present at the moment of emission
         * see an id.
         */
        @JvmField val statusSubject = PublishSubject.create<Int>()
        /**
         * While this is set, CURRENT_STATUS does not push error or completion ids to
         * statusSubject.
         */
        @JvmField var statusReceiver: BroadcastReceiver? = null

        /**
         * While the screen is started, each download outcome sent on statusSubject (a string
         * resource id) shows there as a toast.
         */
        @JvmStatic
        fun observeDownloads(lifecycle: Lifecycle, context: Context) {
            lifecycle.addObserver(StickerDownloadObserver { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() })
        }
    }
}
