package app.vibes

import android.content.Context
import android.view.inputmethod.EditorInfo
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.test.core.app.ApplicationProvider
import app.gifs.GifListAdapter
import app.vibes.stickers.StickerMimeFilter
import com.qualeren.sdk.Vibe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vibes.capability.VibeCapability

@RunWith(RobolectricTestRunner::class)
class VibesCapabilityResolverTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * With no arguments, the EditorInfo gets an empty content MIME type array.
     */
    private fun field(vararg types: String) = EditorInfo().also { EditorInfoCompat.setContentMimeTypes(it, arrayOf(*types)) }

    @Test
    fun gifsAreCommittedInTheTypesTheFieldTakes() {
        val resolver = GifListAdapter(context, listOf("video/x.looping_mp4", "image/gif"))
        val capability = resolver.resolve(field("image/*"))!!
        assertEquals(listOf("image/gif"), capability.primaryFormats)
        val creatives = listOf(Vibe.Creative("u.mp4", "video/x.looping_mp4", 1, 1), Vibe.Creative("u.gif", "image/gif", 2, 2))
        // The mp4 creative comes first, so getting "u.gif" shows that the choice follows the
        // format and not the list order.
        assertEquals("u.gif", VibeCapability.findCreative(capability.primaryFormats, creatives)!!.url)
    }

    @Test
    fun fieldThatTakesNothingAndHasNoAppGetsNoCapability() {
        assertNull(GifListAdapter(context, listOf("image/gif")).resolve(field()))
        assertNull(GifListAdapter(context, listOf("image/gif")).resolve(null))
    }

    @Test
    fun webpStickersPassForWhatsAppStickerFields() {
        val filter = StickerMimeFilter(context, listOf("image/webp", "image/png"))
        assertEquals(listOf("image/webp"), filter.filterSupportedMimeTypes(field("image/webp.wasticker")))
        assertEquals(listOf("image/png"), filter.filterSupportedMimeTypes(field("image/png")))
    }
}
