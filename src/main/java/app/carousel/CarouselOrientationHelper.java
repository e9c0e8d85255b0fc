/*
 * Reports bounds taken from a carousel layout manager. Every getter switches on the orientation
 * kept in mode: 0 selects one set of values and any other value selects another, built from the
 * manager's n and o fields and its D, E, F and G methods.
 */
package app.carousel;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselOrientationHelper extends P4.a_2 {
    // the orientation passed in; selects which bounds each getter returns
    public final int mode;

    public final CarouselLayoutManager layoutManager;

    public CarouselOrientationHelper(CarouselLayoutManager layoutManager, int orientation) {
        // The superclass receives 0 when the orientation is 1 and 1 for any other value, so for a
        // 0/1 orientation it gets the opposite value.
        super(orientation == 1 ? 0 : 1, 1);
        this.mode = orientation;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int j() {
    	switch (this.mode) {
		case 0:
			return 0;
		default:
			CarouselLayoutManager lm = this.layoutManager;
		    // For non-zero modes, n is returned only while E0() is true; otherwise the result is
		    // 0.
		    return lm.E0() ? lm.n : 0;
		}
    }

    @Override
    public final int i() {
    	switch (this.mode) {
    	case 0:
			RecyclerView.LayoutManager lm = this.layoutManager;
			return lm.n - lm.F();
		default:
			return this.layoutManager.n;
    	}
    }

    @Override
    public final int g() {
    	switch (this.mode) {
		case 0:
			return this.layoutManager.o;
		default:
			RecyclerView.LayoutManager lm = this.layoutManager;
		    return lm.o - lm.D();
		}
    }

    @Override
    public final int h() {
    	switch (this.mode) {
		case 0:
			return layoutManager.E();
		default:
		    return 0;
		}
    }

    @Override
    public final int l() {
    	switch (this.mode) {
		case 0:
			return 0;
		default:
		    return layoutManager.G();
		}
    }
}
