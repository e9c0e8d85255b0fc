/*
 * A private-search bar view that inflates its layout into itself, switches its outline icon with
 * the keyboard theme and forwards three button clicks to callbacks the host sets. Each visibility
 * change resets the toggle and, on showing, decides from hasPrivateSearchWindowBeenDismissed
 * whether the feedback popup appears and whether the info button is usable.
 */
package com.qualeren.sdk.search

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.qualeren.sdk.R
import kotlin.math.roundToInt
import ui.ChatItemBinding

class MochaPrivateSearchWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0, 0) {

    private val binding: ChatItemBinding
    private val dimensionSize: Int

    private val animator: ValueAnimator

    private val privateSearchIcon = ContextCompat.getDrawable(context, R.drawable.m_widget_private_search_outline)
    private val privateSearchIconAlt = ContextCompat.getDrawable(context, R.drawable.m_widget_private_search_outline_alt)
    private val privateSearchIconOff = ContextCompat.getDrawable(context, R.drawable.m_widget_private_search_off)
    private val privateSearchIconOn = ContextCompat.getDrawable(context, R.drawable.m_widget_private_search_on)
    private val privateSearchIconSelected =
        ContextCompat.getDrawable(context, R.drawable.m_widget_private_search_selected)
    private val privateSearchIconDisabled =
        ContextCompat.getDrawable(context, R.drawable.m_widget_private_search_disabled)
    /**
     * Defaults to true, so the feedback popup stays hidden unless the host clears this before the
     * view next becomes visible.
     */
    var hasPrivateSearchWindowBeenDismissed = true
    /**
     * The callbacks default to no-ops and are read at click time, so the host can assign or
     * replace them after construction.
     */
    var onPrivateSearchCloseInfoPressed = {}
    var onShowInfoPressed = {}
    var onPersonalisedSearchTurnedOn = {}

    init {
        // Inflates without attaching, adds the root view, then binds it
        binding = ChatItemBinding.inflate(LayoutInflater.from(context), this, true)
        dimensionSize = context.resources
            .getDimensionPixelSize(R.dimen.brand_logo_grid_size)

        animator = ValueAnimator().apply {
            // The animation length comes from an integer resource and is converted to the Long
            // milliseconds that ValueAnimator expects.
            duration = resources
                .getInteger(2131427417)
                .toLong()
            // Each frame rounds the animated Float into the popup's pixel width, for example 120.6
            // becomes 121, and requestLayout applies it.
            addUpdateListener { animation ->
                binding.mochaSearchFeedbackPopup.layoutParams.width =
                    (animation.animatedValue as Float).roundToInt()
                binding.mochaSearchFeedbackPopup.requestLayout()
            }
        }

        binding.closeInfoBtn.setOnClickListener {
            onPrivateSearchCloseInfoPressed()
        }
        binding.infoBtn.setOnClickListener {
            onShowInfoPressed()
        }
        binding.privateToggle.setOnClickListener {
            onPersonalisedSearchTurnedOn()
        }
    }

    /** The search widget's theme: over a dark keyboard the bar shows the alternative (light) outline icon. */
    fun applyTheme(darkMode: Boolean) {
        binding.privateSearchIcon.setImageDrawable(if (darkMode) privateSearchIconAlt else privateSearchIcon)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // The toggle is unchecked on every visibility change, whether the view is being shown or
        // hidden.
        binding.privateToggle.isChecked = false
        if (visibility == View.VISIBLE) {
            binding.mochaSearchFeedbackPopup.isVisible = !hasPrivateSearchWindowBeenDismissed
            binding.infoBtn.run {
                // The info button is disabled and drawn at half opacity while the popup shows;
                // with the default dismissed flag the popup is hidden, so the button is enabled at
                // full alpha.
                isEnabled = !binding.mochaSearchFeedbackPopup.isVisible
                alpha = if (isEnabled) 1f else 0.5f
            }
        }
    }
}
