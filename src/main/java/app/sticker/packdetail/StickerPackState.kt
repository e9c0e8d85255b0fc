package app.sticker.packdetail

import app.analytics.ScreenEvent

// What the pack detail screen shows of one sticker pack: its id, its name as the title, the
// image URL of each sticker and whether the pack is already on the phone.
data class StickerPackState(
    val id: String,
    val title: String?,
    val urls: ArrayList<String>,
    val downloaded: Boolean,
) {
    /** The screen that analytics names when the pack shows. */
    val screen: ScreenEvent get() = ScreenEvent.STICKER_SCREEN
}
