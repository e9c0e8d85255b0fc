/*
 * Decides which toolbar button's tooltip to show and builds the popup windows for it. For kinds 0
 * to 2, invoke reads only the styles. For any other kind it pairs the shown buttons with their
 * views by index and picks the first pair that passes the label and on-screen checks. Only when
 * that view differs from the overlay's current anchor does it replace the overlay's text and arrow
 * popups, callback and layout listener. If no pair qualifies, the overlay is set invisible.
 */
package app.toolbar

import android.view.View
import android.widget.PopupWindow
import app.keyboard.core.ToolbarButtonTooltipHandler
import androidx.appcompat.content.res.AppCompatResources as DrawableUtils
import ui.touch.DrawableTouchListener
import com.qualeren.sdk.internal.ImageUrlUtils

/**
 * Function body shared by several [ToolbarButtonsView] lambdas, selected by [kind].
 * Kinds 0 to 2 return the accent color of the current styles. Any other kind shows the tooltip
 * of the first fully visible toolbar button that has tooltip text, or hides the tooltip if none has.
 */
class TooltipLambda(
    val keyboard: ToolbarButtonsView,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0, 1 and 2 do the same lookup, and the literal is returned when styles,
            // palette or accentColor is null.
            0 -> keyboard.styles?.palette?.accentColor ?: 0xFFFF00FF.toInt()
            1 -> keyboard.styles?.palette?.accentColor ?: 0xFFFF00FF.toInt()
            2 -> keyboard.styles?.palette?.accentColor ?: 0xFFFF00FF.toInt()
            else -> {
                // A hidden toolbar returns early, so the overlay is left as it is rather than set
                // invisible.
                if (keyboard.visibility != View.VISIBLE) return Unit
                val overlay = keyboard.visibilityController
                // Views are matched to buttons by position, and a button past the end of
                // buttonViews gets null, which the visibility check below rejects.
                val pairs = keyboard.shownButtons.withIndex().map { (i, b) -> b to keyboard.buttonViews.getOrNull(i) }
                val tooltipButton = pairs.filter {
                    val button = it.first
                    val hasTooltip = button is ToolbarButtonTooltipHandler && button.label != null
                    // Only buttons with a tooltip label that are not greyed (enabled flag off) qualify.
                    !button.enabled && hasTooltip
                }.firstOrNull { pair ->
                    // Only a button whose view is visible and not clipped on screen gets the tooltip
                    val v = pair.second as? View ?: return@firstOrNull false
                    val r = android.graphics.Rect()
                    v.getGlobalVisibleRect(r)
                    // getGlobalVisibleRect fills r with the part of v that is showing on screen,
                    // so a clipped view fails: a 100x40 view half past the edge gives a 50-wide
                    // rect and is skipped.
                    v.measuredWidth == r.width() && v.measuredHeight == r.height() && v.visibility == View.VISIBLE
                }
                val shown = tooltipButton?.let { pair ->
                    val controller = pair.first as ToolbarButtonTooltipHandler
                    // If the paired value is not a View, the let yields null and the overlay is
                    // hidden below.
                    val buttonView = pair.second as? View ?: return@let null
                    val text = controller.label ?: ""
                    val callback = controller::onTooltipDismissed
                    val kbView = overlay.toolbarView as ToolbarButtonsView
                    // Popups are rebuilt only when the anchor changes. The same anchor on a later
                    // call keeps the existing windows and callback and still counts as shown.
                    if (buttonView != overlay.anchorView) {
                        overlay.anchorView = buttonView
                        // The old windows are dismissed before their references are overwritten,
                        // because after that nothing here could close them.
                        overlay.popup?.dismiss()
                        overlay.arrowPopup?.dismiss()
                        val ctx = kbView.context
                        val tv = androidx.appcompat.widget.AppCompatTextView(ctx, null)
                        tv.setBackgroundResource(2131231263)
                        tv.text = text
                        tv.setTextColor(android.graphics.Color.BLACK)
                        tv.setTextSize(2, 12f)
                        val pad = ImageUrlUtils.dpToPx(10)
                        tv.setPadding(pad, pad, pad, pad)
                        tv.setTypeface(null, android.graphics.Typeface.BOLD)
                        val icon = DrawableUtils.getDrawable(tv.context, 2131231264)
                        if (icon != null) {
                            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
                            tv.compoundDrawablePadding = ImageUrlUtils.dpToPx(7)
                            // The touch listener is attached only when the icon drawable resolves.
                            tv.setOnTouchListener(DrawableTouchListener(tv, overlay.dispatcher))
                        }
                        tv.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
                        val popupWindow = PopupWindow(tv, -2, -2).apply {
                            elevation = ImageUrlUtils.dpToPx(8).toFloat()
                        }
                        overlay.popup = popupWindow

                        val arrowView = View(kbView.context).apply {
                            background = DrawableUtils.getDrawable(context, 2131231262)
                            measure(View.MeasureSpec.makeMeasureSpec(ImageUrlUtils.dpToPx(9), 1073741824), View.MeasureSpec.makeMeasureSpec(ImageUrlUtils.dpToPx(8), 1073741824))
                        }
                        val arrowPopupLocal = PopupWindow(arrowView, ImageUrlUtils.dpToPx(9), ImageUrlUtils.dpToPx(8)).apply {
                            elevation = ImageUrlUtils.dpToPx(8).toFloat()
                        }
                        overlay.arrowPopup = arrowPopupLocal

                        overlay.tooltipCallback = callback
                        val listener = TooltipPositionListener(overlay, buttonView)

                        overlay.layoutListener = listener
                        // No show method is called on either window here. They are stored on
                        // overlay, and this listener goes on buttonView's ViewTreeObserver, which
                        // calls it on each global layout pass.
                        buttonView.viewTreeObserver.addOnGlobalLayoutListener(listener)

                        // reset runs only after a rebuild, not when the anchor is unchanged.
                        controller.reset()
                    }
                    Unit
                }
                // shown is null when no pair qualified or the view cast failed, and Unit
                // otherwise.
                if (shown == null) overlay.setVisible(false)
                return Unit
            }
        }
    }
}
