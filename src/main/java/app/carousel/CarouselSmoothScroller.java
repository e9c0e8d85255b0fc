/*
 * A LinearSmoothScroller whose behaviour is fixed by the constructor used. The constructor that
 * takes a CarouselLayoutManager sets mode 0, which reports no distance to make a view visible and
 * no scroll vector. The context-only constructor sets mode 1, which keeps the base calculations
 * but uses a fixed time per pixel. The layout manager argument is not stored.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller
{
    // 0: carousel scroller that never adjusts the target itself, 1: scroller with a fixed speed per pixel
    public final int mode;

    public CarouselSmoothScroller(CarouselLayoutManager layoutManager, Context context)
    {
        super(context);
    	this.mode = 0;
    }
    
    public CarouselSmoothScroller(Context context)
    {
        super(context);
    	this.mode = 1;
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int snapPreference)
    {
    	switch (this.mode)
		{
		case 0:
		    return 0;
		default:
			return super.calculateDxToMakeVisible(view, snapPreference);
		}
    }

    @Override
    public final int calculateDyToMakeVisible(View view, int snapPreference)
    {
    	switch (this.mode)
		{
		case 0:
		    return 0;
		default:
			return super.calculateDyToMakeVisible(view, snapPreference);
		}
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition)
    {
    	switch (this.mode)
		{
		case 0:
		    // In mode 0 the scroller gets no direction vector for any target position.
		    return null;
		default:
			return super.computeScrollVectorForPosition(targetPosition);
		}
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics)
    {
    	 switch (this.mode)
 		{
 		case 1:
    		// Time per pixel is 100 divided by densityDpi, so a 400 dpi screen gives 100 / 400 =
    		// 0.25 ms per pixel; mode 0 uses the base calculation instead.
    		return 100f / (float)displayMetrics.densityDpi;
    		default:
    			return super.calculateSpeedPerPixel(displayMetrics);
    	}
    }
}
