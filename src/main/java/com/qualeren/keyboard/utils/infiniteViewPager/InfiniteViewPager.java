package com.qualeren.keyboard.utils.infiniteViewPager;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import kotlin.jvm.functions.Function1;

/**
 * A pager that goes round: the page after the last one is the first. setOnPageChanged gives the
 * selected page's position to a callback.
 */
public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The callback gets the position (an Integer) of each newly selected page. */
    public void setOnPageChanged(final Function1 onPageChanged) {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged.invoke(position);
            }
        });
    }

    /** Positions past either end wrap around; without pages nothing moves. */
    @Override
    public void setCurrentItem(int item) {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 0) {
            super.setCurrentItem(((item % count) + count) % count);
        }
    }
}
