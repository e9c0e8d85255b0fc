package app.vibes.stickers;

/**
 * What an intent to StickerPackDownloadService asks for (its "action" extra): download the packs
 * of the "ids" extra, or send the last download status again.
 */
public enum ServiceAction {
    DOWNLOAD,
    CURRENT_STATUS
}
