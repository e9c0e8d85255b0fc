/*
 * Draws one line per entry of its lines list over a carousel RecyclerView. Each line's colour is a
 * blend of two fixed colours, and its position comes from bounds read through the
 * CarouselLayoutManager's p field. All lines share one Paint: f resets the paint's stroke width
 * from a dimension resource on every pass and then sets the colour once per line.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint;
    /**
     * Wrapped by Collections.unmodifiableList at construction, so nothing can be added through
     * this field; f casts every entry to Keyline.
     */
    public final List lines;

    public CarouselDebugDecoration()
    {
        this.paint = new Paint();
        this.lines = Collections.unmodifiableList(new ArrayList());
        this.paint.setStrokeWidth(5);
        this.paint.setColor(-65281);
    }

    @Override
    public final void f(Canvas canvas, RecyclerView recyclerView)
    {
        float lineStroke = recyclerView.getResources().getDimension(2131165430);
        this.paint.setStrokeWidth(lineStroke);
        for (Iterator iLine = this.lines.iterator(); iLine.hasNext();)
		{
			Keyline keyline = (Keyline) iLine.next();
			float linePercent = 0;
			keyline.getClass();
			
			int lineColor = -65281,
					focusedColor = -16776961;
			
			ThreadLocal threadLocal = d1.a_2.a;
			// blend of the two debug colours, channel by channel
			float f2 = 1.0f - linePercent;
			// For example, linePercent 0 gives lineColor's channel values, 1 gives focusedColor's,
			// and 0.5 gives their average; the int casts below truncate each float result.
			float alpha = (Color.alpha(lineColor) * f2) + (linePercent * Color.alpha(focusedColor));
			float red = (Color.red(lineColor) * f2) + (linePercent * Color.red(focusedColor));
			float green = (Color.green(lineColor) * f2) + (linePercent * Color.green(focusedColor));
			float blue = (Color.blue(lineColor) * f2) + (linePercent * Color.blue(focusedColor));
			this.paint.setColor(Color.argb((int)alpha, (int)red, (int)green, (int)blue));
			// If D0() returns true, the line runs along x = 0 from p.l() to p.g(); otherwise it
			// runs along y = 0 from p.h() to p.i().
			if (((CarouselLayoutManager) recyclerView.getLayoutManager()).D0()) {
			    float start = ((CarouselLayoutManager) recyclerView.getLayoutManager()).p.l();
			    float end = ((CarouselLayoutManager) recyclerView.getLayoutManager()).p.g();
			    canvas.drawLine(0.0f, start, 0.0f, end, this.paint);
			} else {
			    float start = ((CarouselLayoutManager) recyclerView.getLayoutManager()).p.h();
			    float end = ((CarouselLayoutManager) recyclerView.getLayoutManager()).p.i();
			    canvas.drawLine(start, 0.0f, end, 0.0f, this.paint);
			}
		}
    }
}
