/*
 * Glide transformation that shapes an image by a mask drawable. It draws the mask scaled to the
 * output size, then draws the source with SRC_IN, so source pixels survive only where the mask has
 * alpha. Decoded masks are cached in the shared MaskCache map keyed by size. Equals, hashCode and
 * the disk-cache key also depend only on size, so Glide treats two instances with the same size as
 * the same transformation.
 */
package com.qualeren.sdk.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.qualeren.sdk.MochaSdkException;

import app.core.LogFacade;

import java.security.MessageDigest;
import java.util.LinkedHashMap;

import kotlin.text.Charsets;

/** A Glide {@link BitmapTransformation} that applies a mask to the image through {@link #XFERMODE}. */
public final class MaskTransformation extends BitmapTransformation {
    public static final String ID = MaskTransformation.class.getName().concat(".1");
    public static final PorterDuffXfermode XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    public final Context context;
    /**
     * Used only as a cache key; the output dimensions come from outWidth and outHeight.
     */
    public final int size;

    public MaskTransformation(Context context, int size) {
        this.context = context;
        this.size = size;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Example: size 48 feeds in the bytes of ID followed by "48", so different sizes produce
        // different disk-cache entries.
        byte[] bytes = (ID + size).getBytes(Charsets.UTF_8);
        messageDigest.update(bytes);
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        try {
            LinkedHashMap maskBitmaps = MaskCache.MASK_BITMAPS;
            int size = this.size;
            Bitmap mask;
            // Locks the shared map so that concurrent transforms decode a missing mask only once
            // per size.
            synchronized (maskBitmaps) {
                mask = (Bitmap) maskBitmaps.get(size);
                if (mask == null) {
                    LogFacade.INSTANCE.debug("Load mask bitmap once for " + size + " px");
                    // drawable resource used as the mask
                    mask = BitmapFactory.decodeResource(context.getResources(), 2131230980);
                    // decodeResource returns null when the resource cannot be decoded; failing
                    // here stops a null mask from being drawn.
                    if (mask == null) {
                        throw new MochaSdkException("Unable to create mask bitmap");
                    }
                    maskBitmaps.put(size, mask);
                }
            }
            Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            // Marks the bitmap as carrying alpha, so the transparent areas outside the mask are
            // kept.
            result.setHasAlpha(true);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            RectF rect = new RectF(0.0F, 0.0F, outWidth, outHeight);
            canvas.drawBitmap(mask, null, rect, paint);
            paint.setXfermode(XFERMODE);
            canvas.drawBitmap(toTransform, null, rect, paint);
            paint.setXfermode(null);
            return result;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, including MochaSdkException, without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object o) {
        // Any two instances with the same size are equal, whatever their Context.
        return o instanceof MaskTransformation && ((MaskTransformation) o).size == size;
    }

    @Override
    public final int hashCode() {
        return ID.hashCode() + size;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass out as-is, and the declared return
        // value is never produced.
        throw (T) thrown;
    }
}
