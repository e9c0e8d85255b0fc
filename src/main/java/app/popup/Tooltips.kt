package app.popup

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.qualeren.keyboard.R

/** Tooltips shown over the whole keyboard: a bubble with a text; a tap anywhere closes it. */
object Tooltips {
    /**
     * The tooltip's view, to show as the keyboard's full-screen view: [onClose] runs on a tap (it
     * removes the view).
     */
    @JvmStatic
    fun showTooltip(context: Context, text: Int, onClose: () -> Unit, position: TooltipPosition): FrameLayout {
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val bubble = TextView(context).apply {
            setText(text)
            background = ContextCompat.getDrawable(context, R.drawable.tooltip_background)
            setPadding(padding, padding, padding, padding)
        }
        return FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(bubble, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, position.gravity))
            setOnClickListener { onClose() }
        }
    }
}
