/*
 * Turns a sticker pack id into the state its screen shows: the category's id and name, the
 * stickers' first creative urls where present, and whether the pack is already downloaded.
 */
package app.sticker.packdetail

import androidx.lifecycle.ViewModel
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Vibe
import vibes.ui.VibeDownloader

class StickerPackViewModel(private val vibeDownloader: VibeDownloader) : ViewModel() {

    suspend fun loadPack(id: String?): StickerPackState? {
        if (id == null) {
            return null
        }

        // A missing category gives null, so the sticker search below runs only for a pack that
        // loads.
        val category = MochaSdk.Vibes().loadCategoryPack(Vibe.Type.STICKER, id) ?: return null
        val vibes = MochaSdk.Vibes().searchVibes(type = Vibe.Type.STICKER, categoryId = id)

        return StickerPackState(
            id = category.id,
            title = category.name,
            urls = ArrayList(vibes.mapNotNull { it.firstCreativeUrl }),
            downloaded = vibeDownloader.isPackDownloaded(id, vibes),
        )
    }

}
