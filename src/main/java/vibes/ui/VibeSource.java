package vibes.ui;

/**
 * An item of a vibes grid (a GIF, sticker or wallpaper tile) that a tap sends into the field.
 */
public interface VibeSource {
}
