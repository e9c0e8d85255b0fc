// The search panel's empty-results row: the panel's icon over its "no results" text, both tinted.
package search

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * The list always has exactly one row. Its look comes from icon, textRes and tint, which are read
 * only when the row is bound, so a change to them shows only after the row is bound again.
 */
class ItemAdapter : RecyclerView.Adapter<ItemAdapter.Holder>() {
    var icon: Drawable? = null
    var textRes: Int = 0
    var tint: Int = 0

    class Holder(val layout: LinearLayout, val image: ImageView, val text: TextView) : RecyclerView.ViewHolder(layout)

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val image = ImageView(parent.context)
        val text = TextView(parent.context).apply { textSize = 16f }
        layout.addView(image)
        layout.addView(text)
        return Holder(layout, image, text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource. A null icon clears the image.
        holder.image.setImageDrawable(icon?.mutate()?.apply { setTint(tint) })
        // A textRes of 0 means no text is set, so the view keeps the text it already had.
        if (textRes != 0) holder.text.setText(textRes)
        holder.text.setTextColor(tint)
    }
}
