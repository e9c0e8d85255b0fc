/*
 * Supplies a RecyclerView with an effectively endless list of identical animated placeholder
 * images. Each holder is configured once when it is created and binding does nothing, so recycled
 * holders need no reset.
 */
package app.stickers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drawables.PlaceholderDrawables
import com.calsara.keyboard.R
import com.qualeren.keyboard.utils.PlaceholderImageView

class PlaceholderAdapter(val layoutParams: ViewGroup.LayoutParams?) : RecyclerView.Adapter<PackViewHolder>() {
    /**
     * Int.MAX_VALUE makes scrolling effectively unbounded, while RecyclerView creates and recycles
     * views just for the rows it lays out.
     */
    val count = Int.MAX_VALUE

    override fun getItemCount(): Int {
        return count
    }

    override fun onBindViewHolder(holder: PackViewHolder, position: Int) {
        // ignore
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.image_placeholder, parent, false) as PlaceholderImageView
        // A null layoutParams keeps the parameters from the inflated layout.
        layoutParams?.let { view.layoutParams = it }

        view.clipToOutline = true
        view.setPlaceholder(
            placeholder = PlaceholderDrawables.create(view.context),
            animated = true
        )

        return PackViewHolder(view)
    }
}
