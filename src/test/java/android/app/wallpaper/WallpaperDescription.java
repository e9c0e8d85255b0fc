package android.app.wallpaper;

/**
 * Test host only: Robolectric 4.18's ShadowWallpaperManager names this Android 16 class in a method
 * signature, so on SDK 35 (which lacks it) the shadow cannot load and WallpaperManager fails to
 * initialise. This empty class lets the shadow load; nothing on SDK 35 uses it.
 */
public final class WallpaperDescription {
}
