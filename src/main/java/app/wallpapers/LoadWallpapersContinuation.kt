/*
 * Fetches wallpaper vibes, keeps those that can be shown as Wallpaper items and pushes the result
 * into the attached fragment's grid. The load state becomes Loading before the suspending search
 * and Loaded once it returns. An empty result hides the grid behind the full-screen error row.
 * Otherwise the error view is detached and the adapter is updated by a DiffUtil pass against its
 * previous items.
 */
package app.wallpapers

import androidx.recyclerview.widget.DiffUtil
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Vibe

// Body of the coroutine started by loadWallpapers()
internal suspend fun WallpaperViewModel.fetchWallpapers() {
    status = LoadState.Loading
    val vibes = MochaSdk.Vibes().searchVibes(Vibe.Type.WALLPAPER, null)
    status = LoadState.Loaded
    val wallpapers = ArrayList<Wallpaper>()
    for (vibe in vibes) {
        val creatives = vibe.creatives
        val thumbnail = vibe.thumbnail
        val url = creatives?.firstOrNull()?.url
        // A vibe is kept only when it has a thumbnail and its first creative has a URL; all others
        // are dropped.
        val wallpaper = if (!creatives.isNullOrEmpty() && thumbnail != null && url != null) {
            Wallpaper(vibe.id, thumbnail, url)
        } else {
            null
        }
        if (wallpaper != null) {
            wallpapers.add(wallpaper)
        }
    }
    if (wallpapers.isEmpty()) {
        // When no fragment is attached, the fetched list is not shown anywhere.
        val wallpapersFragment = uiReference
        if (wallpapersFragment != null) {
            val recyclerView = wallpapersFragment.binding!!.recyclerView
            recyclerView.setVisibility(8)
            wallpapersFragment.fullScreenErrorPresenter.addSecondRow(recyclerView)
        }
    } else {
        val wallpapersFragment2 = uiReference
        if (wallpapersFragment2 != null) {
            val binding = wallpapersFragment2.binding!!
            wallpapersFragment2.fullScreenErrorPresenter.detachFromParent()
            val recyclerView2 = binding.recyclerView
            recyclerView2.setVisibility(0)
            var wallpaperAdapter = recyclerView2.getAdapter() as? WallpaperAdapter
            if (wallpaperAdapter == null) {
                wallpaperAdapter = WallpaperAdapter(wallpapersFragment2.presenterLazy.value::onWallpaperClicked)
                recyclerView2.setAdapter(wallpaperAdapter)
            }
            // The diff runs against the old items before they are replaced, because the callback
            // compares both lists.
            DiffUtil.calculateDiff(WallpaperDiffCallback(wallpaperAdapter.items, wallpapers)).dispatchUpdatesTo(wallpaperAdapter)
            wallpaperAdapter.items = wallpapers
        }
    }
}
