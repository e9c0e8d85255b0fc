/*
 * Binds Wallpaper items into placeholder image views, loading each thumbnail with center-crop and
 * passing clicks to the callback given at construction. Callers replace items and dispatch change
 * notifications themselves, as the loader does through DiffUtil.
 */
package app.wallpapers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.keyboard.utils.PlaceholderImageView
import app.drawables.PlaceholderDrawables
import com.calsara.keyboard.R

internal class WallpaperAdapter(
    private val onWallpaperClick: (Wallpaper) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Wallpaper> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PlaceholderHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_item_wallpaper, parent, false) as PlaceholderImageView,
            PlaceholderDrawables.create(parent.context),
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PlaceholderHolder
        // A holder without a placeholder is left unbound and gets no click listener.
        viewHolder.placeholder?.let { placeholder ->
            viewHolder.image.loadUrl(placeholder, items[position].thumbnail, ImageView.ScaleType.CENTER_CROP)
            viewHolder.image.setOnClickListener {
                // The position is read at click time, and getOrNull ignores NO_POSITION (-1) or a
                // stale index.
                items.getOrNull(viewHolder.bindingAdapterPosition)?.let(onWallpaperClick)
            }
        }
    }

    override fun getItemCount(): Int = items.size

}
