package app.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import androidx.appcompat.widget.SwitchCompat
import app.di3.BrowserComponentDependencies

/** Applies state-dependent track and thumb drawables onto a [SwitchCompat]. */
object SwitchDrawables {

    @JvmField
    var styleHolder: BrowserComponentDependencies? = null

    /** Sets the host [SwitchCompat]'s track and thumb to state lists built from the provided drawables.
     *
     * Track drawables are resized to the track dimensions; thumb drawables are resized to the
     * thumb size and wrapped in a [LayerDrawable] with insets.
     *
     * @param compat host [SwitchCompat].
     * @param trackChecked drawable shown when the switch is on. Must be a `GradientDrawable`.
     * @param trackUnchecked drawable shown when the switch is off. Must be a `GradientDrawable`.
     * @param thumbChecked drawable shown when the thumb is on. Must be a `GradientDrawable`.
     * @param thumbUnchecked drawable shown when the thumb is off. Must be a `GradientDrawable`.
     */
    fun applyDrawables(
        compat: SwitchCompat,
        trackChecked: Drawable?,
        trackUnchecked: Drawable?,
        thumbChecked: Drawable?,
        thumbUnchecked: Drawable?,
    ) {
        val res = compat.resources
        val trackWidth =
            res.getDimensionPixelSize(2131165925)
        val trackHeightPx =
            res.getDimensionPixelSize(2131165924)
        val thumbSizePx =
            res.getDimensionPixelSize(2131165923)
        val thumbInsetPx = res.getDimensionPixelSize(2131165922)
        // StateListDrawable uses the first entry whose states match. The empty state set matches
        // every state, so the checked entry must be added first, here and for the thumb. Reversed,
        // the unchecked drawable would always show.
        val track =
            StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_checked),
                    asGradient(trackChecked).apply {
                        // apply acts on the caller's own drawable, so its size stays changed after
                        // this call.
                        setSize(trackWidth, trackHeightPx)
                    },
                )
                addState(
                    intArrayOf(),
                    asGradient(trackUnchecked).apply {
                        setSize(trackWidth, trackHeightPx)
                    },
                )
            }
        compat.trackDrawable = track
        // A LayerDrawable's intrinsic size is its layer plus insets. A 20 px thumb with a 4 px
        // inset gives 24 px by 28 px in both states. Checked leaves the left edge open and
        // unchecked leaves the right edge open, so the thumb sits at opposite sides of its box.
        val thumb =
            StateListDrawable().apply {
                // Checked thumb: inset on the top, right and bottom
                addState(
                    intArrayOf(android.R.attr.state_checked),
                    LayerDrawable(
                            arrayOf(
                                asGradient(thumbChecked).apply {
                                    setSize(thumbSizePx, thumbSizePx)
                                }
                            )
                        )
                        .apply {
                            setLayerInset(
                                0,
                                0,
                                thumbInsetPx,
                                thumbInsetPx,
                                thumbInsetPx,
                            )
                        },
                )
                // Unchecked thumb: inset on the left, top and bottom
                addState(
                    intArrayOf(),
                    LayerDrawable(
                            arrayOf(
                                asGradient(thumbUnchecked).apply {
                                    setSize(thumbSizePx, thumbSizePx)
                                }
                            )
                        )
                        .apply {
                            setLayerInset(
                                0,
                                thumbInsetPx,
                                thumbInsetPx,
                                0,
                                thumbInsetPx,
                            )
                        },
                )
            }
        compat.thumbDrawable = thumb
    }

    /**
     * A shape drawable stands as it is; any other drawable (an icon of the theme) gives way to a
     * plain grey oval, which can take the sizes above.
     */
    private fun asGradient(drawable: Drawable?): GradientDrawable =
        drawable as? GradientDrawable ?: GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(0xFF9E9E9E.toInt())
        }
}
