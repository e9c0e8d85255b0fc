package download;

/**
 * What saves vibes' files on the device (VibeDownloader); the keyboard graph hands it to the panels
 * and the sticker pack download service.
 */
public interface Downloader {
}
