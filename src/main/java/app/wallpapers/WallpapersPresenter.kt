package app.wallpapers

/** What the wallpapers grid's cells call: a tap on a wallpaper. */
interface WallpapersPresenter {
    fun onWallpaperClicked(wallpaper: Wallpaper)
}
