package injection

import app.wallpapers.WallpapersPresenter

/** Builds the wallpapers grid's presenter (on the fragment's first use of it). */
class PresenterFactory(private val build: () -> WallpapersPresenter) {
    fun create(): WallpapersPresenter = build()
}
