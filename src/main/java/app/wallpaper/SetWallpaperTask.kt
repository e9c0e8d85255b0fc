/*
 * On subscription, opens the wallpaper's url and decodes the stream into a bitmap. It sets the
 * bitmap through the wallpaper manager on the wallpaper's screens, then completes. Any failure,
 * including an undecodable stream, ends the completable with that error.
 */
package app.wallpaper

import android.graphics.BitmapFactory
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.io.IOException
import java.net.URL

/** Downloads the wallpaper's image and sets it through the presenter's WallpaperManager on the chosen screens. */
class SetWallpaperTask(private val presenter: WallpaperPresenter, private val wallpaper: WallpaperDrawable) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        try {
            // use closes the stream whether decoding returns or throws.
            val bitmap = URL(wallpaper.url).openStream().use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("Not an image: ${wallpaper.url}")
            presenter.wallpaperManager.setBitmap(bitmap, null, true, wallpaper.which)
            emitter.onComplete()
        } catch (e: Exception) {
            // tryOnError drops the error instead of raising it globally when the subscriber has
            // already disposed.
            emitter.tryOnError(e)
        }
    }
}
