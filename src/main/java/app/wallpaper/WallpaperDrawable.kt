package app.wallpaper

/** A wallpaper to set: its image url and the screens it goes on (WallpaperManager.FLAG_SYSTEM / FLAG_LOCK). */
class WallpaperDrawable(@JvmField val url: String, @JvmField val which: Int)
