package app.wallpaper2

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualeren.keyboard.utils.PlaceholderImageView

/** Binding of the wallpaper preview's layout (fragment_wallpaper_preview), as a generated one is. */
class WallpaperPreviewBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val wallpaperImage: PlaceholderImageView,
    @JvmField val setWallpaperButton: TextView,
)
