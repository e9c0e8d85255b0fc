/*
 * Runs VibeDownloader over a real VibesSdk whose Room database lives in memory. The sticker helper
 * seeds rows with raw SQL and serves each webp creative as a file: uri from a cdn folder under
 * cacheDir. It writes a vibes row, links it to the x#Cats category, and writes the file only when
 * served is true. The tests download that pack and check three things: the progress values, the
 * files saved under filesDir, and the error raised when a creative file is absent.
 */
package vibes.ui

import androidx.room.Room
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.internal.framework.database.Database
import com.qualeren.sdk.internal.framework.database.DatabaseProvider
import com.qualeren.sdk.vibes.VibeRepository
import com.qualeren.sdk.vibes.VibesSdk
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VibeDownloaderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val builder = Room.inMemoryDatabaseBuilder(context, Database::class.java)
    /**
     * The provider wraps the builder; sticker writes through provider.database, the same provider
     * that the repository is given.
     */
    private val provider = DatabaseProvider { builder }
    private val downloader = VibeDownloader(context, VibesSdk(VibeRepository(provider, Moshi.Builder().build(), Dispatchers.IO)))
    private val server = File(context.cacheDir, "cdn").apply { mkdirs() }

    /** A sticker of the pack whose webp creative is a file of the stand-in server (or a missing one). */
    private fun sticker(rowid: Int, uid: String, served: Boolean) = runBlocking(Dispatchers.IO) {
        // Slashes in the uid become dashes, so cats/one is served from cats-one.webp in the cdn
        // folder.
        val file = File(server, "${uid.replace('/', '-')}.webp")
        if (served) file.writeText("image of $uid")
        // Each sticker has two creatives: the webp points at the local file and the featured_image
        // at a remote png. Only the webp is expected in the pack folder.
        val creatives = """[{"url":"${file.toURI()}","type":"image/webp","width":1,"height":1},""" +
            """{"url":"https://cdn.example/$uid.png","type":"featured_image","width":1,"height":1}]"""
        val db = provider.database.openHelper.writableDatabase
        // The bound values fill rowid, uid, name, mocha_rank and creatives; name repeats the uid,
        // and mocha_rank repeats the rowid.
        db.execSQL("INSERT INTO vibes (rowid, uid, type, created_at, name, mocha_rank, creatives, featured) VALUES (?,?,'sticker',1,?,?,?,0)",
            arrayOf(rowid, uid, uid, rowid, creatives))
        db.execSQL("INSERT INTO vibes_categories (category, rowid) VALUES ('x#Cats', ?)", arrayOf(rowid))
    }

    @Test
    fun aStickerPackIsSavedVibeByVibeWithItsProgress() {
        sticker(1, "cats/one", served = true)
        sticker(2, "cats/two", served = true)
        // toList gathers every progress value; with two stickers, each saved one adds 1/2, giving
        // 0.5 and then 1.
        val progress = downloader.downloadVibeWithProgress("x#Cats", Vibe.Type.STICKER).toList().blockingGet()
        assertEquals(listOf(0.5f, 1f), progress)
        // The creatives go under vibes/<pack>/<vibe>.<format>; the featured image is not fetched.
        val pack = File(context.filesDir, "vibes/x#Cats")
        // Saved names drop the slash: cats/one is stored as catsone.webp, whereas the server file
        // was cats-one.webp.
        assertEquals(listOf("catsone.webp", "catstwo.webp"), pack.list()!!.sorted())
        assertEquals("image of cats/two", File(pack, "catstwo.webp").readText())
    }

    @Test
    fun aCreativeThatCannotBeFetchedEndsTheDownloadWithItsError() {
        sticker(1, "cats/one", served = false)
        // test().await() waits for the stream to end, and errors().single() requires exactly one
        // error.
        val error = downloader.downloadVibeWithProgress("x#Cats", Vibe.Type.STICKER).test().await().errors().single()
        assertTrue(error is java.io.FileNotFoundException)
        // The failed sticker leaves no file behind in the pack folder.
        assertFalse(File(context.filesDir, "vibes/x#Cats/catsone.webp").exists())
    }
}
