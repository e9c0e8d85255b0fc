/*
 * Checks two thumbnail pieces under Robolectric's native graphics mode, which draws real pixels
 * into bitmaps. The mask transformation must keep the centre of a bitmap and make its corners
 * transparent. The target must forward load, failure and clear to its callbacks through a
 * main-thread handler, in the order it is called.
 */
package com.qualeren.sdk.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.lang.ref.WeakReference

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ThumbnailTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun squircleMaskKeepsTheMiddleAndClearsTheCorners() {
        val red = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // The input is a 48 by 48 all-red bitmap. BitmapPoolAdapter is Glide's pool that holds
        // nothing, so the transformation gets no reused bitmap. The pixel at 24,24 must stay red
        // and the one at 0,0 must have alpha 0.
        val out = MaskTransformation(context, 48).transform(BitmapPoolAdapter(), red, 48, 48)
        assertEquals(Color.RED, out.getPixel(24, 24))
        assertEquals(0, Color.alpha(out.getPixel(0, 0)))
    }

    @Test
    fun targetReportsLoadedFailedAndClearedToTheCallbacks() {
        val events = mutableListOf<String>()
        val callbacks = object : ThumbnailCallbacks {
            override fun onThumbnailLoaded(tag: Any?, bitmap: Bitmap?) { events += "loaded ${bitmap?.width}" }
            override fun onThumbnailCleared(tag: Any?) { events += "cleared" }
            override fun onThumbnailFailed(tag: Any?) { events += "failed" }
        }
        // The same callbacks object is passed both directly and through a WeakReference.
        val target = ThumbnailTarget(Handler(Looper.getMainLooper()), callbacks, 10, 10, WeakReference(callbacks))
        target.onResourceReady(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), null)
        target.onLoadFailed(null)
        target.onLoadCleared(null)
        // Idling the main looper runs whatever the target posted to its handler. The events then
        // show in call order, with the loaded bitmap's width of 10.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded 10", "failed", "cleared"), events)
    }
}
