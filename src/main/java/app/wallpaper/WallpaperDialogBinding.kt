package app.wallpaper

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Binding of the set-wallpaper dialog's layout (dialog_wallpaper_set), as a generated one is. */
class WallpaperDialogBinding(
    @JvmField val bothScreens: TextView,
    @JvmField val parentLayout: ConstraintLayout,
    @JvmField val successIcon: ImageView,
    @JvmField val spinner: ProgressBar,
    @JvmField val title: TextView,
    @JvmField val wallpapersList: LinearLayout,
    @JvmField val homeScreen: TextView,
    @JvmField val lockScreen: TextView,
    @JvmField val root: FrameLayout,
)
