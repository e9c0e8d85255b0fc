/*
 * Shows page dots whose radius and selected color come from styled attributes, with unselected
 * dots drawn in a faded copy of the selected color.
 */
package com.qualeren.keyboard.framework.activation.internal.benefits

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import com.rd.PageIndicatorView
import androidx.core.graphics.ColorUtils

internal class SliderIndicatorView @SuppressLint("ResourceType") constructor(context: Context, attrs: AttributeSet?) :
    PageIndicatorView(context, attrs) {
    init {
        this.setDynamicCount(true)
        val typedarray: TypedArray =
            ContextThemeWrapper(context, 2132018377)
                .obtainStyledAttributes(attrs, intArrayOf(2130969541, 2130969540), 0, 0)
        val radiusPx = typedarray.getDimension(0, 1.0f)
        // The dimension is read in pixels and divided by the system density, then truncated; for
        // example 9px at density 2.0 gives a radius of 4.
        this.setRadius((radiusPx / Resources.getSystem().displayMetrics.density).toInt())
        val selectedColor = typedarray.getColor(1, 0)
        this.setSelectedColor(selectedColor)
        // The color is read back from the view so that the faded color is derived from the value
        // the view actually holds.
        val appliedColor = this.getSelectedColor()
        // Unselected dots use the selected color at 20% of its alpha.
        val alpha = (Color.alpha(appliedColor) * 20 * 0.01f).toInt()
        this.setUnselectedColor(ColorUtils.setAlphaComponent(appliedColor, alpha))
        // The TypedArray is recycled only after every attribute has been read.
        typedarray.recycle()
    }
}
