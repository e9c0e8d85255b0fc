/*
 * Starts the manifest's sticker pack download service for one pack and checks what it broadcasts
 * and writes to disk. One sticker row and its category link are first inserted straight into the
 * SDK's database, with the sticker's creative pointing at a file URI in the cache directory. A
 * local broadcast receiver, registered before the start, collects every progress state. The test
 * then drains the main looper and sleeps in a loop until Downloaded arrives or five seconds pass.
 */
package com.qualeren.keyboard.framework.vibes.internal.vibes.stickers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.vibes.stickers.DownloadState
import app.vibes.stickers.Downloaded
import app.vibes.stickers.Downloading
import app.vibes.stickers.ServiceAction
import com.qualeren.sdk.MochaSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The sticker pack download service that the manifest registers, started for one pack. */
@RunWith(RobolectricTestRunner::class)
class StickerPackDownloadServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aDownloadRequestSavesThePackAndBroadcastsItsProgressThenDownloaded() {
        // One sticker of the pack "x#Cats" in the SDK's database, its image on the stand-in server.
        val image = File(context.cacheDir, "one.webp").apply { writeText("cat") }
        // runBlocking waits for both inserts to finish before the receiver is registered and the
        // service starts.
        runBlocking(Dispatchers.IO) {
            val db = MochaSdk.Vibes().repository.proxy.database.openHelper.writableDatabase
            // The creatives column gets, as a bind argument, a JSON array of one entry whose url
            // is the cache file's URI.
            db.execSQL("INSERT INTO vibes (rowid, uid, type, created_at, name, mocha_rank, creatives, featured) VALUES (1,'one','sticker',1,'One',1,?,0)",
                arrayOf("""[{"url":"${image.toURI()}","type":"image/webp","width":1,"height":1}]"""))
            // The category row ties the pack name to the sticker through rowid 1.
            db.execSQL("INSERT INTO vibes_categories (category, rowid) VALUES ('x#Cats', 1)")
        }
        val states = mutableListOf<DownloadState>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Each broadcast carries one serialized DownloadState under progress, and states
                // keeps them in order of arrival.
                states += intent.getSerializableExtra("progress") as DownloadState
            }
        }, IntentFilter("StickerPackDownloadService.status"))
        // action and ids tell the service what to do and for which packs; ids must be a String
        // array.
        val request = Intent(context, StickerPackDownloadService::class.java)
            .putExtra("action", ServiceAction.DOWNLOAD).putExtra("ids", arrayOf("x#Cats"))
        // startCommand with flags 0 and start id 1 delivers the request intent after create, as
        // the system would.
        val service = Robolectric.buildService(StickerPackDownloadService::class.java, request).create().startCommand(0, 1).get()

        val until = System.currentTimeMillis() + 5000
        while (states.none { it is Downloaded } && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives the download, which finishes off the main thread, time to post its
            // broadcasts.
            Thread.sleep(10)
        }
        // Exactly two broadcasts are expected: one Downloading with 1f for the single sticker,
        // then Downloaded, with no other step between or before.
        assertEquals(listOf(Downloading(1f, "x#Cats"), Downloaded("x#Cats")), states)
        // The file holds the source's bytes, stored under filesDir in vibes, then a folder named
        // by the pack id, then one.webp.
        assertEquals("cat", File(context.filesDir, "vibes/x#Cats/one.webp").readText())
        // The pack left the pending set; a repeated request downloads it again.
        assertTrue(service.pendingIds.isEmpty())
    }
}
