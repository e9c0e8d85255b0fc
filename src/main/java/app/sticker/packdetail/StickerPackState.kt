package app.sticker.packdetail

// What the pack detail screen shows of one sticker pack: its id, its name as the title and the
// image URL of each sticker.
data class StickerPackState(
    val id: String,
    val title: String?,
    val urls: List<String>,
)
