// The search widget's quick link tile: the link's icon and title; the adapter hands it the tap
// listener.
package com.qualeren.sdk.search.internal.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.search.internal.theme.SearchStyles
import com.qualeren.sdk.widgets.Thumbnail
import ui.viewbinding.IconTextBinding

class CaptionViewHolder(
    private val binding: IconTextBinding,
    styles: SearchStyles,
    private val viewHolderHelper: SearchViewHolderHelper,
) : RecyclerView.ViewHolder(binding.rootLayout) {
    /**
     * Set once at creation, since the color comes from the styles rather than from any one link.
     */
    init {
        binding.textView.setTextColor(styles.textColor())
    }

    fun bind(item: QuickLink, clickListener: View.OnClickListener) {
        binding.textView.text = item.title
        // Loads the icon as a circle, with the helper's thumbnailSize as both width and height.
        SearchViewHolderHelper.loadThumbnail(
            binding.iconView, viewHolderHelper.thumbnailSize, viewHolderHelper.thumbnailSize, item.thumbnail,
            Thumbnail.Shape.CIRCLE,
        )
        // Replaced on every bind, so a recycled tile taps through to the link it now shows.
        binding.rootLayout.setOnClickListener(clickListener)
    }
}
