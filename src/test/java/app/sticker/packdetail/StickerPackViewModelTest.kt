/*
 * Checks that StickerPackViewModel.loadPack turns a pack key into a StickerPackState, or null when
 * the key finds nothing. One sticker row and its category link are written straight into the SDK's
 * vibes database on the IO dispatcher. The view model is then built over a VibeDownloader and
 * asked for a known key, an unknown key and null.
 */
package app.sticker.packdetail

import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.MochaSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vibes.ui.VibeDownloader

/** The pack detail screen's view model loads a sticker pack from the SDK that the program's start started. */
@RunWith(RobolectricTestRunner::class)
class StickerPackViewModelTest {
    @Test
    fun aKnownPackGivesItsTitleAndStickerUrlsAnUnknownOrMissingKeyGivesNothing() = runBlocking {
        withContextIo {
            // The vibes row gets rowid 2 so that the vibes_categories row below can point at it.
            // The creatives column holds the JSON list whose url becomes the pack's only sticker
            // URL.
            val db = MochaSdk.Vibes().repository.proxy.database.openHelper.writableDatabase
            db.execSQL("INSERT INTO vibes (rowid, uid, type, created_at, name, mocha_rank, creatives, featured) VALUES (2,'two','sticker',1,'Two',1,?,0)",
                arrayOf("""[{"url":"https://cdn.example/two.webp","type":"image/webp","width":1,"height":1}]"""))
            db.execSQL("INSERT INTO vibes_categories (category, rowid) VALUES ('y#Birds', 2)")
        }
        val viewModel = StickerPackViewModel(VibeDownloader(ApplicationProvider.getApplicationContext()))

        // The key "y#Birds" is expected back as the title "Birds", with the single creative's url
        // as its list.
        assertEquals(StickerPackState("y#Birds", "Birds", arrayListOf("https://cdn.example/two.webp"), false), viewModel.loadPack("y#Birds"))
        assertNull(viewModel.loadPack("y#Dogs"))
        assertNull(viewModel.loadPack(null))
    }

    /**
     * The block runs on Dispatchers.IO, and the caller suspends until it returns, so both inserts
     * are done before the view model is built.
     */
    private suspend fun withContextIo(block: () -> Unit) = kotlinx.coroutines.withContext(Dispatchers.IO) { block() }
}
