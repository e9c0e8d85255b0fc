/*
 * Common serializable base for download states, each of which exposes the sticker pack id it
 * describes.
 */
package app.vibes.stickers;

import java.io.Serializable;

public abstract class DownloadState implements Serializable {

    public abstract String getPackId();
}
