/*
 * Draws the gesture trail of each tracked pointer into an offscreen bitmap, then copies only the
 * changed region onto the view's canvas. addPointer stores stroke points per pointer id in
 * trailPoints, and draw reads that map under the same lock. setSize sets the bitmap size and the
 * vertical offset that draw uses when it creates the bitmap. While any trail reports that it still
 * needs updating, draw posts this object on the handler again at the configured interval.
 */
package com.qualeren.keyboard.inputmethod.keyboard.internal;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.SparseArray;

import com.qualeren.keyboard.inputmethod.keyboard.PointerTracker;

public final class GestureTrailsDrawingPreview extends AbstractDrawingPreview implements Runnable {

    public final GestureTrailDrawingParams params;

    public final SparseArray<GestureTrailDrawingPoints> trailPoints = new SparseArray<>();
    public final Paint paint;

    public final Canvas bitmapCanvas = new Canvas();
    /**
     * draw creates this on demand and recycles it when its size no longer matches width and
     * height; release also recycles it.
     */
    public Bitmap bitmap; // Bitmap se inicializa a null por defecto
    public int width;
    public int height;
    /**
     * Extra rows kept above the view in the bitmap, so trail points up to yOffset above the view's
     * top edge still land on the buffer.
     */
    public int yOffset;

    public final Rect srcRect = new Rect();
    /**
     * Holds the area drawn in the last frame; draw erases that area first and then rebuilds the
     * rect from this frame's trail bounds.
     */
    public final Rect dirtyRect = new Rect();
    public final Rect tmpRect = new Rect();
    public final Handler handler = new Handler();

    public GestureTrailsDrawingPreview(final TypedArray mockArray) {
        super();
        this.params = new GestureTrailDrawingParams(mockArray);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        // SRC mode replaces pixels instead of blending them, so filling with color 0 in draw
        // clears the buffer to transparent.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    @Override
    public final void draw(final Canvas canvas) {
        if (!isPreviewEnabled()) {
            return;
        }
        final Canvas bitmapCanvas = this.bitmapCanvas;
        final Bitmap bitmap = this.bitmap;
        // Creates a new bitmap whenever setSize changed the target size; the matrix is reset
        // before the new translate so the offsets don't add up across reallocations.
        if (bitmap == null || bitmap.getWidth() != this.width || bitmap.getHeight() != this.height) {
            bitmapCanvas.setBitmap(null);
            bitmapCanvas.setMatrix(null);
            if(this.bitmap != null) {
                this.bitmap.recycle();
                this.bitmap = null;
            }

            this.bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            bitmapCanvas.setBitmap(this.bitmap);
            // Maps view row y to bitmap row y plus yOffset.
            bitmapCanvas.translate(0, yOffset);
        }

        final Paint paint = this.paint;
        final Rect dirtyRect = this.dirtyRect;

        // Erase the dirty rectangle of the buffer bitmap.
        if(!dirtyRect.isEmpty()) {
            paint.setColor(0);
            paint.setStyle(Paint.Style.FILL);
            bitmapCanvas.drawRect(dirtyRect, paint);
        }
        // Cleared only after erasing, so the union below collects just the trails drawn in this
        // pass.
        dirtyRect.setEmpty();

        // Draw gesture trails onto the buffer bitmap.
        boolean needsUpdatingGesturePreviewTrail = false;
        synchronized (this.trailPoints) {
            final int pointerCount = this.trailPoints.size();
            for (int index = 0; index < pointerCount; index++) {
                final GestureTrailDrawingPoints trail = this.trailPoints.valueAt(index);
                // Each trail writes its drawn bounds into tmpRect and returns whether it is still
                // changing; OR-ing the results schedules one repaint if any trail is.
                needsUpdatingGesturePreviewTrail |= trail.drawGestureTrail(bitmapCanvas, paint, this.tmpRect, this.params);
                // Add the updated rectangle to the dirty rectangle to erase next time.
                dirtyRect.union(this.tmpRect);
            }
        }

        // Continue updating gesture trail.
        if (needsUpdatingGesturePreviewTrail) {
            // Removing first keeps at most one pending callback for this object, however often
            // draw runs.
            this.handler.removeCallbacks(this);
            this.handler.postDelayed(this, this.params.updateInterval);
        }

        // Copy final gesture trail image from buffer bitmap onto the canvas.
        if(!this.dirtyRect.isEmpty()) {
            this.srcRect.set(this.dirtyRect);
            // dirtyRect is in view coordinates, and the offset turns it into bitmap rows: with
            // yOffset 200, view row 10 is read from bitmap row 210.
            this.srcRect.offset(0, this.yOffset);
            canvas.drawBitmap(this.bitmap, this.srcRect, this.dirtyRect, null);
        }
    }

    @Override
    public final void release() {
        final Canvas bitmapCanvas = this.bitmapCanvas;

        // The bitmap is detached from the canvas before it is recycled, so the canvas never holds
        // a freed bitmap; draw creates a new one on its next call.
        bitmapCanvas.setBitmap(null);
        bitmapCanvas.setMatrix(null);
        if(this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }

    @Override
    public final void setSize(final int width, final int height, int[] adjustedSuggestionsYPositions) {
        super.setSize(width, height, adjustedSuggestionsYPositions);
        // With height 800, yOffset is 200 and the buffer is 1000 pixels tall; the cast truncates,
        // so height 3 gives yOffset 0.
        this.yOffset = (int) (height * 0.25f);
        this.width =  width;
        this.height = height + this.yOffset;
    }

    public final void addPointer(final PointerTracker tracker) {
        if (!isPreviewEnabled()) {
            return;
        }
        GestureTrailDrawingPoints trailPoint;
        // Lookup and insertion share the lock with draw's loop, while the stroke itself is added
        // after the lock is released.
        synchronized (this.trailPoints) {
            trailPoint = this.trailPoints.get(tracker.pointerId);
            if (trailPoint == null) {
                trailPoint = new GestureTrailDrawingPoints();
                this.trailPoints.put(tracker.pointerId, trailPoint);
            }
        }
        trailPoint.addStroke(tracker.gestureStrokePoints, tracker.downTime);
        invalidateDrawingView();
    }
}
