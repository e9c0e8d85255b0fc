package app.sticker.packdetail

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.drawables.PlaceholderDrawables
import com.bumptech.glide.Glide
import com.calsara.keyboard.R

/** The pack's stickers as a grid of images, each loaded from its URL over a placeholder. */
class StickerImagesAdapter(val urls: List<String>, private val context: Context) :
    RecyclerView.Adapter<StickerImagesAdapter.Holder>() {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun getItemCount(): Int = urls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            parent.resources.getDimensionPixelSize(R.dimen.sticker_cell_size),
        )
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(context).load(urls[position]).placeholder(PlaceholderDrawables.create(context)).into(holder.image)
    }
}
