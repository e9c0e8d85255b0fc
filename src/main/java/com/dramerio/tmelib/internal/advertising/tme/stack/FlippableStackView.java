/*
 * A stacked pager whose page transformer is a StackConfig. setupStack fixes the orientation, the
 * layer look and how many pages stay built, and setAdapter opens on the last page. The stack
 * activity calls setupStack before setAdapter.
 */
package com.dramerio.tmelib.internal.advertising.tme.stack;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

public class FlippableStackView extends BaseStackView {

    public FlippableStackView(Context context) {
        super(context);
    }

    public FlippableStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupStack(int numberOfVisibleItems, StackConfig.Orientation orientation, float itemScale, float itemAlpha, float verticalSpacingDp, StackConfig.Gravity gravity) {
        setOrientation(orientation.getValue());
        setPageTransformer(false, new StackConfig(numberOfVisibleItems, orientation, itemScale, itemAlpha, verticalSpacingDp, gravity));
        // Keeps one page more than the visible layers built, so three visible items keep four.
        setOffscreenPageLimit(numberOfVisibleItems + 1);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // An adapter with 5 items opens the stack on position 4.
        setCurrentItem(adapter.getCount() - 1);
    }
}
