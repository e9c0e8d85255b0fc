package app.social.filters

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

/**
 * The hub list while the feed loads: one row with a progress wheel in the theme's highlight
 * colour. When loading ends without items (loading false) the row goes and the view's message shows.
 */
class LoadingAdapter(private val styles: ThemeStyles) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var loading = true

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount() = if (loading) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val frame = FrameLayout(parent.context)
        frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val wheel = ProgressBar(parent.context)
        wheel.indeterminateTintList = android.content.res.ColorStateList.valueOf(styles.colors.highlightColor)
        frame.addView(wheel, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return object : RecyclerView.ViewHolder(frame) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
