package app.wallpapers

import androidx.recyclerview.widget.DiffUtil

/** The wallpapers grid's diff: a cell is the same wallpaper by id, with the same images by all fields. */
class WallpaperDiffCallback(private val old: List<Wallpaper>, private val new: List<Wallpaper>) : DiffUtil.Callback() {
    override fun getOldListSize() = old.size
    override fun getNewListSize() = new.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition].wallpaperId == new[newItemPosition].wallpaperId
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
}
