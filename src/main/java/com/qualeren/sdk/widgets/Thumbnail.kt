package com.qualeren.sdk.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.bumptech.glide.Glide
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.DiskCacheStrategy as CacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.qualeren.sdk.R
import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * A thumbnail image to load, with its size, placeholder and shape.
 *
 * @param url The url path of the thumbnail image
 * @param thumbWidth The width of the thumbnail in pixels
 * @param thumbHeight The height of the thumbnail in pixels
 * @param placeholderDrawable If provided, the drawable id that will be set as a placeholder when a thumbnail image is being downloaded.
 * @param shape The shape to transform the thumbnail into. Valid options are DEFAULT (no shape), CIRCLE and SQUIRCLE. Default is DEFAULT.
 * @param fromCacheOnly Whether the image may only be retrieved from the cache.
 */
@Keep
class Thumbnail(
    val url: String,
    var thumbWidth: Int = 0,
    var thumbHeight: Int = 0,
    @DrawableRes private var placeholderDrawable: Int = 0,
    val shape: Shape = Shape.DEFAULT,
    @JvmField val fromCacheOnly: Boolean = false
) {

    @Keep
    enum class Shape {
        DEFAULT, CIRCLE, SQUIRCLE
    }

    private companion object {
        private val commonHandler = Handler(Looper.getMainLooper())
    }

    @DrawableRes
    private fun getPlaceholderDrawable(shape: Shape): Int {
        return when (shape) {
            Shape.CIRCLE -> {
                R.drawable.ic_direct_channel_image_placeholder
            }
            else -> {
                R.drawable.ic_image_placeholder_dark
            }
        }
    }

    /**
     * For internal use only
     */
    internal fun into(context: Context, target: Target<Bitmap>) {
        load(context, target = target)
    }

    /**
     * Call this method to start downloading/displaying this thumbnail image.
     * @param imageView The ImageView to display the image
     */
    fun into(imageView: ImageView) {
        load(imageView.context, imageView = imageView)
    }

    fun into(context: Context, callbacks: ThumbnailCallbacks) {
        load(context = context, callbacks = callbacks)
    }

    private fun load(
        context: Context,
        imageView: ImageView? = null,
        callbacks: ThumbnailCallbacks? = null,
        target: Target<Bitmap>? = null
    ) {
        if (thumbWidth == 0) {
            thumbWidth = context.resources.getDimensionPixelSize(2131165954)
        }
        if (thumbHeight == 0) {
            thumbHeight = context.resources.getDimensionPixelSize(2131165953)
        }

        val cacheStrategy = if (fromCacheOnly) CacheStrategy.ALL else CacheStrategy.AUTOMATIC
        var options = RequestOptions().diskCacheStrategy(cacheStrategy)
        if (shape == Shape.CIRCLE) {
            options = options.circleCrop()
        }
        var glideRequest = Glide.with(context)
            .asBitmap()
            .placeholder(placeholderDrawable.takeIf { it != 0 } ?: getPlaceholderDrawable(shape))
            .apply(options)
            .onlyRetrieveFromCache(fromCacheOnly)
            .load(url)
        when (shape) {
            Shape.SQUIRCLE -> glideRequest =
                glideRequest.transform(MaskTransformation(context, max(thumbWidth, thumbHeight)))
            else -> Unit
        }

        imageView?.also { glideRequest.into(it) }
        target?.also { glideRequest.into(it) }

        callbacks?.also {
            glideRequest.into(
                ThumbnailTarget(
                    commonHandler,
                    callbacks,
                    thumbWidth,
                    thumbHeight,
                    WeakReference(callbacks)
                )
            )
        }
    }
}
