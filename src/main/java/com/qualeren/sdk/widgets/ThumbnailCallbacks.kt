/*
 * Receives a thumbnail's loaded bitmap, its clearing or its failure, each with a tag.
 */
package com.qualeren.sdk.widgets

import android.graphics.Bitmap
import androidx.annotation.Keep

@Keep
interface ThumbnailCallbacks {

    fun onThumbnailLoaded(tag: Any?, bitmap: Bitmap?)

    fun onThumbnailCleared(tag: Any?)

    fun onThumbnailFailed(tag: Any?)
}
