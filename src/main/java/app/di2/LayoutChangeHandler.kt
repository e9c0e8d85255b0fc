/*
 * Runs one of several layout reactions, chosen by kind, with target cast to whatever object that
 * reaction works on. Kinds 0, 1 and 4 unregister on their first callback, so they run once. Kind 3
 * and the default branch stay registered and recompute on every layout pass. Kind 0 squares the
 * VoiceInputView mic button to the reporting view's height. Kind 1 hands the laid-out view to a
 * Callback. Kind 3 fits the composer background to its edit text. Kind 4 caps auto-size text by
 * the view's height. The default branch places a SearchView's dropdown.
 */
package app.di2

import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.callback.Callback
import app.composer.Composer
import app.composer.background.ComposerBackground
import app.composer.view.ComposerView
import app.viewutil.SearchViewCompat
import app.widget.AutoSizeTextView
import app.widget.TextViewCompat
import com.qualeren.sdk.internal.ImageUrlUtils

/** Layout change listener whose behavior is selected by [kind]. */
class LayoutChangeHandler(
    val target: Any,
    val kind: Int,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        when (kind) {
            0 -> {
                v.removeOnLayoutChangeListener(this)
                val view = target as VoiceInputView
                val micView = VoiceInputView.micButtonOf(view)
                val lp = micView.layoutParams as ViewGroup.MarginLayoutParams
                // The side is the height minus twice dpToPx(6). For example, if dpToPx(6) returns
                // 12, a 96px-high view gives 96 − 24 = 72px.
                lp.width = v.height - ImageUrlUtils.dpToPx(6) * 2
                lp.height = lp.width
                VoiceInputView.styleMicButton(view)
                // Assigning layoutParams again, rather than only mutating them, triggers a new
                // layout so the size takes effect.
                micView.layoutParams = lp
            }

            1 -> {
                v.removeOnLayoutChangeListener(this)
                (target as Callback).invoke(v)
            }

            2 -> throw NullPointerException()

            3 -> {
                val composer: Composer = target as ComposerView
                val editText = composer.view
                // A hidden or gone edit text leaves the drawable's bounds and attachment
                // unchanged.
                if (editText.visibility == View.VISIBLE) {
                    val drawable: ComposerBackground? = composer.background
                    if (drawable != null) {
                        val bounds = Rect()
                        // getDrawingRect includes the view's scroll offset, so the bounds follow
                        // scrolled content.
                        editText.getDrawingRect(bounds)
                        drawable.bounds = bounds
                        drawable.attach(editText, null)
                    }
                }
            }

            4 -> {
                v.removeOnLayoutChangeListener(this)
                val view = target as TextView
                // Height in px is divided by the system density, not the view's, and then
                // truncated. For example, 97px at density 2 gives 48.
                val targetHeightSp = (view.height / Resources.getSystem().displayMetrics.density).toInt()
                // Below O_MR1, only an AutoSizeTextView gets auto-sizing. Any other TextView is
                // still made visible, without auto-size.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, 1, targetHeightSp, 1, 1)
                } else if (view is AutoSizeTextView) {
                    view.setAutoSizeTextTypeUniformWithConfiguration(1, targetHeightSp, 1, 1)
                }
                view.visibility = View.VISIBLE
            }

            else -> {
                val view = target as SearchView
                val autoComplete = view.C
                val dropDownAnchor = view.K
                // Skips the work while the anchor has a width of 0 or 1.
                if (dropDownAnchor.width > 1) {
                    val resources = view.context.resources
                    val anchorPadding = view.E.paddingLeft
                    // When c0 is true, room for the dropdown icon and its text padding is added to
                    // both the offset and the width.
                    val searchIconDimen = if (view.c0) {
                        resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) +
                            resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left)
                    } else {
                        0
                    }
                    val dropDownPadding = Rect()
                    autoComplete.dropDownBackground.getPadding(dropDownPadding)
                    autoComplete.dropDownHorizontalOffset =
                        if (SearchViewCompat.isLayoutRtl(view)) {
                            -dropDownPadding.left
                        } else {
                            // For example, anchorPadding 16, background left padding 8 and icon
                            // space 40 give 16 − (8 + 40) = −32.
                            anchorPadding - (dropDownPadding.left + searchIconDimen)
                        }
                    // With the same numbers, a 300px anchor and 8px right padding give 300 + 8 + 8
                    // + 40 − 16 = 340.
                    autoComplete.dropDownWidth =
                        dropDownAnchor.width +
                        dropDownPadding.left +
                        dropDownPadding.right +
                        searchIconDimen -
                        anchorPadding
                }
            }
        }
    }
}
