package app.toolbar

import android.graphics.Point
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import com.qualeren.sdk.internal.ImageUrlUtils

/**
 * The tooltip of a toolbar button: a bubble with the text and a small arrow, shown beside the
 * button ([TooltipLambda] builds them). Hiding it dismisses both and forgets the button.
 */
class TooltipOverlay(@JvmField val toolbarView: ToolbarButtonsView) {
    @JvmField var anchorView: View? = null
    @JvmField var popup: PopupWindow? = null
    @JvmField var arrowPopup: PopupWindow? = null
    @JvmField var tooltipCallback: (() -> Unit)? = null
    @JvmField var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /** Tapping the bubble's close icon: the button hears that its tooltip was dismissed. */
    @JvmField
    val dispatcher: () -> Unit = {
        tooltipCallback?.invoke()
        setVisible(false)
    }

    fun setVisible(visible: Boolean) {
        if (visible) {
            return
        }
        anchorView?.viewTreeObserver?.let { observer ->
            layoutListener?.let { if (observer.isAlive) observer.removeOnGlobalLayoutListener(it) }
        }
        layoutListener = null
        popup?.dismiss()
        arrowPopup?.dismiss()
        popup = null
        arrowPopup = null
        anchorView = null
    }

    /**
     * Puts the bubble and the arrow beside the fully visible button, vertically centred on it: to
     * its left when they fit, else to its right with the arrow turned round.
     */
    fun place(anchor: View) {
        val visibleRect = Rect()
        if (!anchor.getGlobalVisibleRect(visibleRect) || visibleRect.width() != anchor.width || visibleRect.height() != anchor.height) {
            return
        }
        val bubble = popup?.contentView
        val arrow = arrowPopup?.contentView
        val bubbleWidth = bubble?.measuredWidth ?: 0
        val bubbleHeight = bubble?.measuredHeight ?: 0
        val arrowWidth = arrow?.measuredWidth ?: 0
        val arrowHeight = arrow?.measuredHeight ?: 0
        val overlap = ImageUrlUtils.dpToPx(2)
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val anchorPoint = Point(location[0], location[1])
        val centerY = anchorPoint.y + anchor.height / 2f
        val bubbleY = Math.round(centerY - bubbleHeight / 2f)
        val arrowY = Math.round(centerY - arrowHeight / 2f)
        val spaceLeft = anchorPoint.x - (bubbleWidth + arrowWidth - overlap)
        val bubbleX: Int
        val arrowX: Int
        if (spaceLeft > 0) {
            bubbleX = spaceLeft
            arrowX = anchorPoint.x - arrowWidth
        } else {
            arrowX = anchorPoint.x + anchor.width
            bubbleX = arrowWidth + arrowX - overlap
            arrow?.rotation = 180f
        }
        show(popup, bubbleX, bubbleY)
        show(arrowPopup, arrowX, arrowY)
    }

    private fun show(window: PopupWindow?, x: Int, y: Int) {
        window ?: return
        if (window.isShowing) {
            window.update(x, y, -2, -2)
        } else if (toolbarView.windowToken != null) {
            window.showAtLocation(toolbarView, Gravity.NO_GRAVITY, x, y)
        }
    }
}

/** Places the tooltip each time the button's view tree is laid out. */
class TooltipPositionListener(
    private val overlay: TooltipOverlay,
    private val anchor: View,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        overlay.place(anchor)
    }
}
