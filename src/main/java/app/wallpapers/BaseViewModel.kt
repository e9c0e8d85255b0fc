package app.wallpapers

import android.os.Bundle
import app.navigation.BuildFlags
import app.wallpaper2.WallpaperPreviewFragment
import app.network.NetworkObserver
import com.qualeren.sdk.SyncStatus
import kotlinx.coroutines.Job

/**
 * The wallpapers grid's model as its fragment drives it: the attached fragment, a reload when the
 * network comes back or the SDK's sync status changes, and a tap on a wallpaper.
 */
abstract class BaseViewModel : WallpapersPresenter {
    @JvmField var uiReference: WallpapersFragment? = null

    abstract fun startRefresh(): Job

    /** Online (again) and nothing was loaded yet (the grid opened offline): loads. */
    fun onConnectivityChanged(event: NetworkObserver.Event) {
        if (event == NetworkObserver.Event.CONNECTED && (this as WallpaperViewModel).status == LoadState.None) {
            startRefresh()
        }
    }

    /** The SDK published a sync status (its vibes may have changed): loads again. */
    fun loadWallpapers(status: SyncStatus) {
        startRefresh()
    }

    /** Opens the wallpaper's preview in the main app's screen, over the grid. */
    override fun onWallpaperClicked(wallpaper: Wallpaper) {
        val fragment = uiReference ?: return
        val preview = WallpaperPreviewFragment()
        preview.arguments = Bundle().apply { putString("wallpaper_url", wallpaper.url) }
        BuildFlags.M(fragment.requireActivity().supportFragmentManager, preview, false, 6)
    }
}
