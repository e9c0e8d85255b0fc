// Stand-in for the pageindicatorview library's dot indicator (com.rd), which Maven does not serve: a
// row of round dots, one per page, the selected one in the selected color.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dynamicCount;
    private int radiusDp = 6;
    private int selectedColor = Color.parseColor("#ffffff");
    private int unselectedColor = Color.parseColor("#33ffffff");
    private int count = 3;
    private int selection;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the count follows the pager's adapter (kept; this stand-in is given its count). */
    public void setDynamicCount(boolean dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    /** The dots' radius in dp. */
    public void setRadius(int radiusDp) {
        this.radiusDp = Math.max(0, radiusDp);
        requestLayout();
        invalidate();
    }

    public int getRadius() {
        return radiusDp;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        if (selection >= this.count) selection = Math.max(0, this.count - 1);
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    /** Selects the dot at position (clamped to the pages). */
    public void setSelection(int position) {
        selection = Math.max(0, Math.min(position, count - 1));
        invalidate();
    }

    /** Selects the dot at position at once (no animation in this stand-in either way). */
    public void setSelected(int position) {
        setSelection(position);
    }

    public int getSelection() {
        return selection;
    }

    private float radiusPx() {
        return radiusDp * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float r = radiusPx();
        int width = (int) Math.ceil(count * 2 * r + Math.max(0, count - 1) * r) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * r) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radiusPx();
        float cy = getPaddingTop() + r;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(getPaddingLeft() + r + i * 3 * r, cy, r, paint);
        }
    }
}
