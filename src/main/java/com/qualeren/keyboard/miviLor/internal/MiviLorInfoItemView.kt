package com.qualeren.keyboard.miviLor.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualeren.keyboard.R
import ui.viewbinding.MiviLorInfoBinding

internal class MiviLorInfoItemView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    /**
     * Must be assigned before the first measure pass, or onMeasure throws.
     */
    lateinit var binding: MiviLorInfoBinding

    /**
     * If the source post contains a long description, it can result in the rendered height to be
     * bigger than the space available. The description is then widened, a little at a time, until
     * its height fits the vertical space left or it needs no more width, and the view grows by the
     * same width.
     */
    public override fun onMeasure(width: Int, height: Int) {
        // always give us the full horizontal width
        var width = width
        // The incoming width spec is ignored, and the width is always keyboard_width.
        width = MeasureSpec.makeMeasureSpec(
            resources
                .getDimensionPixelSize(R.dimen.keyboard_width),
            MeasureSpec.EXACTLY
        )
        // always give us the full vertical height
        val height = MeasureSpec.makeMeasureSpec(
            MeasureSpec.getSize(height),
            MeasureSpec.EXACTLY
        )
        super.onMeasure(width, height)
        val marginTop = resources
            .getDimensionPixelSize(R.dimen.spacing_small)
        var heightCutoff = resources
            .getDimensionPixelSize(R.dimen.spacing_medium)
        // Example: with a height of 200, a margin of 8, a subtitle of 40 and a cutoff of 16, the
        // description may use 136px.
        val maxTextHeight: Int =
            this.measuredHeight - marginTop - binding.subtitleView.measuredHeight - heightCutoff
        val titleView: View = binding.titleView
        // A description that already fits keeps the first measure pass.
        if (titleView.measuredHeight < maxTextHeight) return

        // Each step is 10dp, truncated. At density 2.75 that is 27px, since 27.5 becomes 27.
        heightCutoff = (10 * resources.displayMetrics.density).toInt()
        val baseWidth = titleView.measuredWidth
        titleView.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val fullWidth = titleView.measuredWidth
        var modifiedWidth = baseWidth
        do {
            modifiedWidth += heightCutoff
            titleView.measure(
                MeasureSpec.makeMeasureSpec(modifiedWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(
                    0,
                    MeasureSpec.UNSPECIFIED
                )
            )
        } while (titleView.measuredHeight >= maxTextHeight && modifiedWidth < fullWidth)

        // The view grows by exactly the width added to the description. For example, two 27px
        // steps make it 54px wider, and the height stays at the incoming size.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                measuredWidth + modifiedWidth - baseWidth,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(height),
                MeasureSpec.EXACTLY
            )
        )
    }
}
