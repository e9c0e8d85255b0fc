package app.sticker.packdetail

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.drawables.PlaceholderDrawables
import com.calsara.keyboard.R

/**
 * The sticker grid while the pack loads: endless grey cells (Int.MAX_VALUE), so the grid never
 * runs out while it is scrolled; the loaded pack's adapter replaces it.
 */
class StickerPlaceholderAdapter(context: Context) : RecyclerView.Adapter<StickerPlaceholderAdapter.Holder>() {
    private val placeholder = PlaceholderDrawables.create(context)

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun getItemCount(): Int = Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            parent.resources.getDimensionPixelSize(R.dimen.sticker_cell_size),
        )
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.setImageDrawable(placeholder)
    }
}
