/*
 * An image slot with a placeholder layer, built from two stacked ImageViews of which one is
 * visible at a time. While Glide loads a URL, the placeholder's alpha pulses. The public state
 * field records which AdController mode is showing. loadUrl, setPlaceholder, setImage and the
 * Glide callbacks update it, and attach and detach restart or stop the pulse according to it. When
 * an aspectRatio attribute is set, onMeasure forces height to be width times the ratio.
 */
package com.qualeren.keyboard.utils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import common.AdController
import com.qualeren.keyboard.R

class PlaceholderImageView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0, 0), RequestListener<Drawable> {
    // Pulses the placeholder's alpha between 1.0 and 0.5, reversing every 500 ms without end, as
    // configured in init.
    @JvmField val placeholderAnimator: ValueAnimator = ValueAnimator.ofFloat(1.0f, 0.5f)
    @JvmField val placeholderView = ImageView(context)
    @JvmField val imageView = ImageView(context)
    @JvmField var state = AdController.NONE
    // -1 means no fixed ratio; any other value must lie in (0, 1], which setAspectRatio enforces.
    private var aspectRatio = -1f

    var image: ImageView = imageView
        private set

    private var scaleType: ImageView.ScaleType
        get() = imageView.scaleType
        set(scaleType) {
            imageView.scaleType = scaleType
        }

    // Shows exactly one layer. INVISIBLE rather than GONE keeps both children laid out at the
    // frame's size.
    private var imageVisible: Boolean
        get() = imageView.visibility == View.VISIBLE
        set(visible) {
            val image = imageView
            val placeholder = placeholderView
            if (visible) {
                placeholder.visibility = View.INVISIBLE
                image.visibility = View.VISIBLE
            } else {
                image.visibility = View.INVISIBLE
                placeholder.visibility = View.VISIBLE
            }
        }

    init {
        placeholderAnimator.repeatMode = ValueAnimator.REVERSE
        placeholderAnimator.repeatCount = ValueAnimator.INFINITE
        placeholderAnimator.duration = 500
        placeholderAnimator.addUpdateListener { placeholderView.alpha = it.animatedValue as Float }

        placeholderView.scaleType = DEFAULT_SCALE_TYPE
        // The placeholder is added first, so the image view draws above it.
        addView(placeholderView)

        imageView.scaleType = DEFAULT_SCALE_TYPE
        addView(imageView)

        // In the layout editor, a sample drawable is shown in place of a loaded image.
        if (isInEditMode) {
            imageView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.watermark_knockout,
                    context.theme,
                ),
            )
        }

        val array = context.obtainStyledAttributes(attrs, R.styleable.PlaceholderImageView, 0, 0)
        setAspectRatio(array.getFloat(R.styleable.PlaceholderImageView_aspectRatio, -1f))
        array.recycle()
    }

    private fun setAspectRatio(aspectRatio: Float) {
        // Throws IllegalArgumentException for any value other than -1 outside (0, 1], such as 0 or
        // 1.5.
        require(!(aspectRatio != -1f && (aspectRatio <= 0.0f || aspectRatio > 1.0f)))
        this.aspectRatio = aspectRatio
        requestLayout()
    }

    fun loadUrl(
        placeholder: Drawable,
        imageStrUrl: String?,
        transform: ImageView.ScaleType,
    ) {
        // A null or empty URL clears any pending Glide request on imageView and shows a still,
        // fully opaque placeholder.
        if (imageStrUrl.isNullOrEmpty()) {
            Glide.with(context).clear(imageView)
            placeholderAnimator.cancel()
            placeholderView.setAlpha(1f)
            state = AdController.PLACEHOLDER
            placeholderView.setImageDrawable(placeholder)
            this.imageVisible = false
        } else {
            // The placeholder pulses until a Glide callback fires. The scale type applies to the
            // loaded image.
            setPlaceholder(placeholder, true)
            Glide.with(context)
                .load(imageStrUrl)
                .listener(this)
                .into(imageView)
            this.scaleType = transform
        }
    }

    // Returning false leaves Glide's default failure handling in place. The placeholder stays
    // visible, stops pulsing and returns to full opacity.
    override fun onLoadFailed(
        ex: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        state = AdController.PLACEHOLDER
        placeholderView.setAlpha(1f)
        placeholderAnimator.cancel()
        return false
    }

    // Returning false lets Glide set the drawable on imageView itself. This method only swaps
    // visibility and stops the pulse.
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        state = AdController.IMAGE
        this.imageVisible = true
        placeholderAnimator.cancel()
        return false
    }

    fun setPlaceholder(
        placeholder: Drawable,
        animated: Boolean,
    ) {
        this.state = if (animated) AdController.ANIMATED_PLACEHOLDER else AdController.PLACEHOLDER
        placeholderView.setImageDrawable(placeholder)
        this.imageVisible = false

        val animator = placeholderAnimator
        if (animated) {
            // Starting only when the animator is idle keeps repeated calls from restarting the
            // pulse.
            if (!animator.isRunning) animator.start()
        } else {
            animator.cancel()
        }
    }

    // Shows a drawable directly and always uses CENTER_INSIDE, replacing any scale type set by
    // loadUrl.
    fun setImage(image: Drawable) {
        state = AdController.IMAGE
        this.imageVisible = true
        imageView.setImageDrawable(image)
        this.scaleType = ImageView.ScaleType.CENTER_INSIDE
        placeholderAnimator.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the pulse that onDetachedFromWindow cancelled, but only for an animated
        // placeholder.
        if (state == AdController.ANIMATED_PLACEHOLDER) placeholderAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        placeholderAnimator.cancel()
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        if (this.aspectRatio == -1f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Sizes are read whatever the spec mode is. If width is 0, width comes from height: h=300
        // with ratio 0.5 gives 600. Otherwise height is w times the ratio: w=400 with ratio 0.75
        // gives 300. Both dimensions are passed as EXACTLY.
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        val h = View.MeasureSpec.getSize(heightMeasureSpec)
        if (w == 0) {
            super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(
                    (h.toFloat() / this.aspectRatio).toInt(),
                    MeasureSpec.EXACTLY,
                ),
                View.MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY),
            )
        } else {
            super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                    (w.toFloat() * this.aspectRatio).toInt(),
                    MeasureSpec.EXACTLY,
                ),
            )
        }
    }

    companion object {
        @JvmField val DEFAULT_SCALE_TYPE = ImageView.ScaleType.FIT_XY
    }
}
